/*
 * Auto-login callback for the main activity that ignores progress and cancel events and turns
 * errors into dialogs. Codes 301 and 302 clear the stored UID and show a dialog whose button leads
 * to registration or to login; any other code shows a dialog whose button does nothing. Each
 * dialog goes to the SDK dialog manager together with the ordinal of a tracking event specific to
 * that case.
 */
package net.ot24.et.sqtlib.ui;

import net.ot24.et.ui.dialog.DialogHelper;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.request.AutoLoginCallback;
import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.TrackingEvent;
import net.ot24.et.utils.StringUtils;

class LoginResultListener implements AutoLoginCallback {

    final MainActivity activity;

    LoginResultListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLogin(String percent) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(String errCode, String errTitle, String errMsg) {
        /**
         * 错误码301，提示后跳转到注册界面
         */
        if (StringUtils.isEqual("301", errCode)) {

            /**
             * 清理本地UID
             */
            AppSettings.setUid("");
            // The UID is cleared before the dialog appears, so the stored login is gone whether or
            // not the user presses the button.
            EtSdkManager.dialogManager.showPage(TrackingEvent.MainActivity_HandleLoginAuto_onError_301.ordinal(),
                    new DialogHelper(activity).setTitle(errTitle).setMessage(errMsg).showWithListener(new RegisterRedirectListener(this)));

        }
        /**
         * 错误码302，提示后跳转到登录界面
         */
        else if (StringUtils.isEqual("302", errCode)) {

            /**
             * 清理本地UID
             */
            AppSettings.setUid("");

            /**
             * 跳转到登录界面
             */
            EtSdkManager.dialogManager.showPage(TrackingEvent.MainActivity_HandleLoginAuto_onError_302.ordinal(),
                    new DialogHelper(activity).setTitle(errTitle).setMessage(errMsg).showWithListener(new LoginRedirectListener(this)));
        }
        /**
         * 其他错误，弹出提示
         */
        else {

            EtSdkManager.dialogManager.showPage(TrackingEvent.MainActivity_HandleLoginAuto_onError_ELSE.ordinal(),
                    new DialogHelper(activity).setTitle(errTitle).setMessage(errMsg).showWithListener(new DismissClickListener(this)));

        }
    }
}
