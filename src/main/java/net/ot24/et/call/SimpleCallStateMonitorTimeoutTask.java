package net.ot24.et.call;

/**
 * 超时任务
 */
class SimpleCallStateMonitorTimeoutTask implements Runnable {
    final SimpleCallStateMonitor owner;

    SimpleCallStateMonitorTimeoutTask(SimpleCallStateMonitor owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Unregisters only if no ring was seen during the timeout period.
        if (!owner.inCall) {
            owner.unregisterReceiver();
        }
    }
}
