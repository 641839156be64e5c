package net.ot24.et.logic.call.service;

import net.ot24.et.ui.dialog.ConfirmCallback;

/**
 * Dialog confirm that switches the call to the callback (startPstnCall).
 */
class ServiceRetryCallback implements ConfirmCallback {
    final CallBaseService service;

    ServiceRetryCallback(CallBaseService service) {
        this.service = service;
    }

    public void onConfirm() {
        service.startPstnCall();
    }
}
