/*
 * Receives the result of the AutoLoginTask that autoLogin starts, and turns error codes into
 * dialogs shown through the SDK dialog manager, each tagged with a TrackingEvent ordinal. Codes
 * 301 and 302 first clear the stored uid and then offer registration or login. Any other code
 * shows a dialog whose button does nothing further. The success and cancel callbacks do nothing
 * here.
 */
package net.ot24.et.zhongletong.ui;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.request.AutoLoginCallback;
import net.ot24.et.logic.TrackingEvent;
import net.ot24.et.ui.dialog.DialogHelper;
import net.ot24.et.utils.StringUtils;

class LoginCallbackImpl implements AutoLoginCallback
{
    final SimpleMainActivity activity;

    LoginCallbackImpl(SimpleMainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onLogin(String code)
    {
    }

    @Override
    public void onError(String code, String title, String message)
    {
        if (StringUtils.isEqual("301", code))
        {
            // With an empty uid, the next autoLogin opens RegisterManuActivity instead of
            // retrying, and ensureLogin starts RegisterManager on the next onCreate.
            AppSettings.setUid("");

            // Show registration dialog with positive click listener
            EtSdkManager.dialogManager
                    .showPage(TrackingEvent.MainActivity_HandleLoginAuto_onError_301.ordinal(),
                            new DialogHelper(activity)
                                    .setTitle(title).setMessage(message)
                                    .showWithListener(new RegisterClickListener(this)));

        }
        else if (StringUtils.isEqual("302", code))
        {
            // Cleared for the same reason as in the 301 branch.
            AppSettings.setUid("");

            // Show login dialog
            EtSdkManager.dialogManager
                    .showPage(TrackingEvent.MainActivity_HandleLoginAuto_onError_302.ordinal(),
                            new DialogHelper(activity)
                                    .setTitle(title)
                                    .setMessage(message)
                                    .showWithListener(new LoginClickListener(this)));

        }
        else
        {
            // Show the error dialog
            EtSdkManager.dialogManager.showPage(
                    TrackingEvent.MainActivity_HandleLoginAuto_onError_ELSE.ordinal(),
                    new DialogHelper(activity)
                            .setTitle(title)
                            .setMessage(message)
                            .showWithListener(new DismissClickListener(this)));

        }
    }

    @Override
    public void onCancel()
    {
    }

}
