/*
 * Handles the result of submitting the verification code. An error shows the server's title and
 * message in a dialog with a no-op button. Success stops SMS listening, closes any registration
 * and login screens found on the activity stack, then either returns to the guide or shows a toast
 * and opens the main screen.
 */
package net.ot24.et.zhongletong.ui.login;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.request.RegVerifyListener;
import net.ot24.et.logic.TrackingEvent;
import net.ot24.et.ui.base.ActivityStack;
import net.ot24.et.ui.dialog.DialogHelper;
import net.ot24.et.utils.DebugLog;
import net.ot24.et.utils.StringUtils;

/**
 * 注册短信验证
 */
class RegisterVerifyCallback implements RegVerifyListener {

    final SimpleRegisterVerifyActivity activity;

    RegisterVerifyCallback(SimpleRegisterVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(String code, String title, String message) {
        int callCode = TrackingEvent.RegisterVerifyActivity_StartRegverifyTask_OnError.ordinal();
        EtSdkManager.dialogManager.showPage(callCode, new DialogHelper(activity).setTitle(title)
                .setMessage(message)
                .showWithListener(new RegisterVerifyErrorListener(this)));
    }

    @Override
    public void onRegVerifyDone(String message) {
        // The receiver is unregistered first, so no further SMS fills the code field while this
        // screen is being left.
        activity.unregisterSmsReceiver();
        SimpleRegisterManuActivity registerManuActivity = ActivityStack.getInstance().getActivity(SimpleRegisterManuActivity.class);
        if (registerManuActivity != null) {
            registerManuActivity.finish();
        }
        SimpleLoginActivity loginActivity = ActivityStack.getInstance().getActivity(SimpleLoginActivity.class);
        if (loginActivity != null) {
            loginActivity.finish();
        }

        // Only the exact string "false" from the stored id-exit setting leads to the guide. Any
        // other value takes the toast and main-screen path.
        if (StringUtils.isEqual("false", AppSettings.getIdExit())) {
            activity.exitToGuide();
        } else {
            if (StringUtils.isEmpty(message)) {
                message = "恭喜您，注册成功，打个电话体验下吧！";
            }
            DebugLog.toastLong(activity, message);
            activity.goToMainActivity();
        }
    }
}
