/*
 * Confirm callback whose only action is service.startDirectCall(); it neither stops nor hangs up
 * the service.
 */
package net.ot24.et.logic.call.service;

import net.ot24.et.ui.dialog.ConfirmCallback;

class ServiceHangupDialogListener implements ConfirmCallback {
    final CallBaseService service;

    ServiceHangupDialogListener(CallBaseService service) {
        this.service = service;
    }

    public void onConfirm() {
        service.startDirectCall();
    }
}
