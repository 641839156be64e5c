/*
 * Reacts to the result of the verification request started from RegisterVerifyActivity. On success
 * it stops SMS listening, closes the registration and login screens still on the activity stack,
 * and then either leaves through finishWithNav or shows a message and goes to the main screen,
 * depending on a stored setting. Errors show a dialog with the response's title and message.
 */
package net.ot24.et.sqtlib.ui.login;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.request.RegVerifyListener;
import net.ot24.et.logic.TrackingEvent;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.base.ActivityStack;
import net.ot24.et.ui.dialog.DialogHelper;
import net.ot24.et.utils.DebugLog;
import net.ot24.et.utils.StringUtils;

class RegisterVerifyTaskCallback implements RegVerifyListener {
    final RegisterVerifyActivity activity;

    RegisterVerifyTaskCallback(RegisterVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRegVerifyDone(String message) {
        activity.unregisterSmsReceiver();
        // Each lookup returns null when that screen is not on the stack, so every finish call is
        // guarded.
        RegisterManuActivity activityManu = ActivityStack.getInstance().getActivity(RegisterManuActivity.class);
        if (activityManu != null) {
            activityManu.finish();
        }
        LoginActivity activityLogin = ActivityStack.getInstance().getActivity(LoginActivity.class);
        if (activityLogin != null) {
            activityLogin.finish();
        }
        // When the stored id-exit setting is the string "false", no toast is shown and goToMain is
        // skipped.
        if (StringUtils.isEqual("false", AppSettings.getIdExit())) {
            activity.finishWithNav();
            return;
        }
        String responseMessage = message;
        if (StringUtils.isEmpty(responseMessage)) {
            // An empty response message falls back to register_re_success before the long toast.
            responseMessage = activity.getString(R.string.register_re_success);
        }
        DebugLog.toastLong(activity, responseMessage);
        activity.goToMain();
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(String code, String title, String message) {
        EtSdkManager.dialogManager.showPage(
                TrackingEvent.RegisterVerifyActivity_StartRegverifyTask_OnError.ordinal(),
                new DialogHelper(activity)
                        .setTitle(title)
                        .setMessage(message)
                        .showWithListener(new RegisterVerifyErrorDismissListener(this))
        );
    }
}
