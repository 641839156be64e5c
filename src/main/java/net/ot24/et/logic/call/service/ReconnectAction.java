/*
 * Confirm action that starts the PSTN call again on the service, so confirming the dialog retries
 * the call.
 */
package net.ot24.et.logic.call.service;

import net.ot24.et.ui.dialog.ConfirmCallback;

class ReconnectAction implements ConfirmCallback {
    ReconnectAction(CallBaseService service) {
        this.service = service;
    }

    @Override
    public void onConfirm() {
        service.startPstnCall();
    }

    private final CallBaseService service;
}
