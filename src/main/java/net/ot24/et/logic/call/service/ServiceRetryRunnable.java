package net.ot24.et.logic.call.service;

/**
 * Posted to switch the call to the callback (startPstnCall).
 */
class ServiceRetryRunnable implements Runnable {
    final CallBaseService service;

    ServiceRetryRunnable(CallBaseService service) {
        this.service = service;
    }

    public void run() {
        service.startPstnCall();
    }
}
