/*
 * Receives the outcome of the password-recovery request for GetPwdActivity. Success goes to the
 * activity's showFetchResult with fixed strings. An error builds a one-button dialog from the
 * server's title and message and queues it through the dialog manager.
 */
package net.ot24.et.sqtlib.ui.setting.more;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.TrackingEvent;
import net.ot24.et.logic.request.PwdFindListener;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.dialog.DialogHelper;

/**
 * 找回密码请求(pwd/find)的结果：成功时提示密码已发出，失败时显示服务器的提示。
 */
class PwdFindCallback implements PwdFindListener {

    final GetPwdActivity activity;

    PwdFindCallback(GetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPwdFound() {
        activity.showFetchResult(R.string.common_tip, R.string.forget_received);
    }

    @Override
    public void onError(String code, String title, String msg) {
        // No dialog is queued once the activity is finishing.
        if (!activity.isFinishing())
            EtSdkManager.dialogManager.showPage(TrackingEvent.GetPwdActivity_FetchResultTip.ordinal(),
                    new DialogHelper(activity).setTitle(title).setMessage(msg).showSimple());
    }

    @Override
    public void onCancel() {
    }
}
