/*
 * Receives the outcome of a manual login request for LoginActivity. Success moves straight to the
 * main screen; an error shows a dialog with the server's title and message, and the error code
 * decides which button listener that dialog gets. Cancel has no handling.
 */
package net.ot24.et.sqtlib.ui.login;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.request.HandLoginCallback;
import net.ot24.et.logic.TrackingEvent;
import net.ot24.et.ui.dialog.DialogHelper;
import net.ot24.et.utils.StringUtils;

class LoginTaskCallback implements HandLoginCallback {
    final LoginActivity activity;

    LoginTaskCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onLogin(String message) {
        // The message passed on success is not shown.
        activity.goToMain();
    }

    @Override
    public void onError(String code, String title, String message) {
        // Only code "301" gets LoginErrorRetryListener, whose button opens manual registration;
        // every other code gets LoginErrorDismissListener.
        if (StringUtils.isEqual("301", code)) {
            // Both branches register their dialog with dialogManager under the same tracking
            // ordinal.
            EtSdkManager.dialogManager.showPage(
                    TrackingEvent.LoginActivity_OnLoginBtnClick_LoginManuTask_OnError.ordinal(),
                    new DialogHelper(activity)
                            .setTitle(title)
                            .setMessage(message)
                            .showWithListener(new LoginErrorRetryListener(this))
            );
        } else {
            EtSdkManager.dialogManager.showPage(
                    TrackingEvent.LoginActivity_OnLoginBtnClick_LoginManuTask_OnError.ordinal(),
                    new DialogHelper(activity)
                            .setTitle(title)
                            .setMessage(message)
                            .showWithListener(new LoginErrorDismissListener(this))
            );
        }
    }
}
