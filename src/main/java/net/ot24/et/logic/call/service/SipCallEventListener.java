/*
 * Action callback for a SIP call. onReady shows a confirm dialog on the service's context, and its
 * confirm runs StopCallClickListener. onFailed stops the service first and then shows an
 * account-failure dialog whose two actions are OpenSettingsAction and NoOpDialogAction. Both
 * dialogs go to page id 0 of the SDK dialog manager.
 */
package net.ot24.et.logic.call.service;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.call.service.control.ActionCallback;
import net.ot24.et.ui.dialog.DialogHelper;
import net.ot24.et.utils.ResourceIds;

class SipCallEventListener implements ActionCallback {
    final CallBaseService service;

    SipCallEventListener(CallBaseService service) {
        this.service = service;
    }

    @Override
    public void onReady() {
        EtSdkManager.dialogManager.showPage(0,
                new DialogHelper(service.service, true).setTitle(ResourceIds.getStringId("et_call_dialog_SipToStop_title")).setMessage(
                        ResourceIds.getStringId("et_call_dialog_SipToStop_msg")).showConfirm(new StopCallClickListener(this)));
    }

    @Override
    public void onFailed() {
        service.stopService();
        EtSdkManager.dialogManager.showPage(0,
                new DialogHelper(service.service, true).setTitle(ResourceIds.getStringId("et_call_dialog_account_fail_title")).setMessage(
                        ResourceIds.getStringId("et_call_dialog_account_fail_msg")).showConfirm( new OpenSettingsAction(this), new NoOpDialogAction(this)));
    }
}
