/*
 * Receives the result of the password-recovery request started by GetBackPasswordDialogCallback
 * and reports it on the migration screen. It reaches that screen through the chain
 * callback.listener.activity. A cancel shows a long toast, and an error opens a titled dialog with
 * the server's message. Success hands two string resources to the activity's showResultTip.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.TrackingEvent;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.b.ResultListener;
import net.ot24.et.ui.dialog.DialogHelper;
import net.ot24.et.utils.DebugLog;

class FetchPasswordCallback implements ResultListener {

    final GetBackPasswordDialogCallback callback;

    FetchPasswordCallback(GetBackPasswordDialogCallback getBackPasswordDialogCallback) {
        callback = getBackPasswordDialogCallback; 
    }
    
    @Override
    public void onCancel() {
        DebugLog.toastLong(
                callback.listener.activity.context,
                callback.listener.activity.getString(R.string.balance_cancel));
    }

    @Override
    public void onError(String codeOfAction, String serverAction, String msg) {
        // The error dialog is skipped when the activity is already finishing, so it is never
        // attached to a closing window.
        if (!callback.listener.activity.isFinishing()) {
            EtSdkManager.dialogManager.showPage(
                    TrackingEvent.GetPwdActivity_FetchResultTip.ordinal(),
                    new DialogHelper(callback.listener.activity.context)
                        .setTitle((CharSequence)
                                callback.listener.activity.getResources().getString(
                                        R.string.resphandler_errors)).setMessage(msg)
                        .showWithListener(new FetchErrorDismissListener(this)));
        }
    }

    @Override
    public void onSucceeded() {
        callback.listener.activity.showResultTip(
                R.string.forget_wrong, R.string.forget_received);
    }
}
