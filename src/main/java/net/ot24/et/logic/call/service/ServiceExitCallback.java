/*
 * Confirm callback that first calls onExit on the upgrade listener and then stops the call
 * service, in that order.
 */
package net.ot24.et.logic.call.service;

import net.ot24.et.EtSdkManager;
import net.ot24.et.ui.dialog.ConfirmCallback;

class ServiceExitCallback implements ConfirmCallback {
    final CallBaseService service;

    ServiceExitCallback(CallBaseService service) {
        this.service = service;
    }

    public void onConfirm() {
        EtSdkManager.upgradeListener.onExit();
        service.stopService();
    }
}
