/*
 * Cancel callback that stops its call service, behaving the same as ServiceCancelCallback and
 * ServiceStopCallback.
 */
package net.ot24.et.logic.call.service;

import net.ot24.et.ui.dialog.CancelCallback;

class ServiceDismissCallback implements CancelCallback {
    final CallBaseService service;

    ServiceDismissCallback(CallBaseService service) {
        this.service = service;
    }

    public void onCancel() {
        service.stopService();
    }
}
