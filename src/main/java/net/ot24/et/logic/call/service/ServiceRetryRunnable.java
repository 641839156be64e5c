package net.ot24.et.logic.call.service;

/**
 * Posted to retry startCallback.
 */
class ServiceRetryRunnable implements Runnable {
    final CallBaseService service;

    ServiceRetryRunnable(CallBaseService service) {
        this.service = service;
    }

    public void run() {
        service.startCallback();
    }
}
