/*
 * Stops the call service when the dialog it is attached to reports a cancel.
 */
package net.ot24.et.logic.call.service;

import net.ot24.et.ui.dialog.CancelCallback;

class ConfirmStopCallAction implements CancelCallback {
    ConfirmStopCallAction(CallBaseService service) {
        this.service = service;
    }

    @Override
    public void onCancel() {
        service.stopService();
    }

    private final CallBaseService service;
}
