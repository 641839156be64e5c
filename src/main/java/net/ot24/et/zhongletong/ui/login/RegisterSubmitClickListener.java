/*
 * Submit handler on the manual registration screen. It reads the typed number and copies the
 * stored uid and the database user's answer phone into the activity. It then either warns on empty
 * input, finishes registration at once when the number equals that answer phone, or sends the
 * number for validation. The sqt007 event is logged on every click, including empty ones.
 */
package net.ot24.et.zhongletong.ui.login;

import android.view.View;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.entity.User;
import net.ot24.et.utils.DebugLog;
import net.ot24.et.utils.StringUtils;

class RegisterSubmitClickListener implements View.OnClickListener {
    final SimpleRegisterManuActivity activity;

    RegisterSubmitClickListener(SimpleRegisterManuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.accountFromIntent = activity.phoneInput.getText().toString();
        activity.tempNumber = AppSettings.getUid();
        User user = User.getFromDB();
        activity.tempCode = user.getAnswerPhone();
        if (StringUtils.isEmpty(activity.accountFromIntent)) {
            DebugLog.toastShort(activity, "请输入点什么吧~");
        } else {
            if (StringUtils.isEqual(activity.accountFromIntent, activity.tempCode)) {
                activity.finishRegistration();
            } else {
                /***提交手动输入的账号*/
                activity.validatePhone(activity.accountFromIntent);
            }
        }
        EtSdkManager.deviceInfoProvider.logEvent(activity, "sqt007");
    }
}
