/*
 * Delayed task that stops the call service when, at the moment it runs, no intent has been handled
 * yet; otherwise it does nothing.
 */
package net.ot24.et.logic.call.service;

import net.ot24.et.log.LogChannel;
import net.ot24.et.log.LogWriter;

class ServiceTimeoutRunnable implements Runnable {
    final CallBaseService service;

    ServiceTimeoutRunnable(CallBaseService service) {
        this.service = service;
    }

    public void run() {
        if (!service.hasHandledIntent) {
            LogWriter.log(LogChannel.Call, "服务，5秒内没有呼入则结束,serviceStop();");
            service.stopService();
        }
    }
}
