/*
 * Dialog cancel callback that ends the call by calling stopService on the service it was built
 * with.
 */
package net.ot24.et.logic.call.service;

import net.ot24.et.ui.dialog.CancelCallback;

class ServiceCancelCallback implements CancelCallback {
    final CallBaseService service;

    ServiceCancelCallback(CallBaseService service) {
        this.service = service;
    }

    public void onCancel() {
        service.stopService();
    }
}
