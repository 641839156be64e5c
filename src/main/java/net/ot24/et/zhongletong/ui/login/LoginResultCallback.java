/*
 * Turns the result of a manual login request into UI. Success hands control back to the activity
 * through onLoginSuccess. Errors become a dialog posted through the shared dialog manager: code
 * 301 gets a button that leads to registration, and every other code gets a button that does
 * nothing. Cancellation is ignored.
 */
package net.ot24.et.zhongletong.ui.login;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.request.HandLoginCallback;
import net.ot24.et.logic.TrackingEvent;
import net.ot24.et.ui.dialog.DialogHelper;
import net.ot24.et.utils.StringUtils;

class LoginResultCallback implements HandLoginCallback {

    final SimpleLoginActivity activity;

    LoginResultCallback(SimpleLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String code, String title, String message) {
        if (StringUtils.isEqual("301", code)) {
            int callCode = TrackingEvent.LoginActivity_OnLoginBtnClick_LoginManuTask_OnError.ordinal();
            // Both branches log under the same tracking event and show the server's title and
            // message. The two dialogs differ only in which listener handles their button.
            EtSdkManager.dialogManager.showPage(callCode, new DialogHelper(activity).setTitle(title)
                    .setMessage(message)
                    .showWithListener(new LoginErrorRegisterListener(this)));
        } else {
            int callCode = TrackingEvent.LoginActivity_OnLoginBtnClick_LoginManuTask_OnError.ordinal();
            EtSdkManager.dialogManager.showPage(callCode, new DialogHelper(activity).setTitle(title)
                    .setMessage(message)
                    .showWithListener(new LoginErrorDismissListener(this)));
        }
    }

    @Override
    public void onCancel() {
        // Do nothing
    }

    @Override
    public void onLogin(String message) {
        activity.onLoginSuccess();
    }
}
