/*
 * Handles the submit button on the manual registration screen: it reads the typed number and then
 * warns, ends the flow, or asks the activity to check the number.
 */
package net.ot24.et.sqtlib.ui.login;

import android.view.View;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.entity.User;
import net.ot24.et.sqtlib.R;
import net.ot24.et.utils.DebugLog;
import net.ot24.et.utils.StringUtils;

class RegisterManuSubmitListener implements android.view.View.OnClickListener {
    final RegisterManuActivity activity;

    RegisterManuSubmitListener(RegisterManuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.phoneNumber = activity.numberInput.getText().toString();
        activity.verifyCode = AppSettings.getUid();
        User user = User.getFromDB();
        // If the typed number equals the stored user's answer phone, the flow finishes without
        // calling checkNumber.
        activity.inputPhone = user.getAnswerPhone();

        // An empty entry only shows a short toast; nothing else is started.
        if (StringUtils.isEmpty(activity.phoneNumber)) {
            DebugLog.toastShort(activity, activity.getString(R.string.number_format_empty));
        } else if (StringUtils.isEqual(activity.phoneNumber, activity.inputPhone)) {
            activity.finishRegisterFlow();
        } else {
            activity.checkNumber(activity.phoneNumber);
        }

        // Logged on every click, including the empty-input case.
        EtSdkManager.deviceInfoProvider.logEvent(activity, "sqt007");
    }
}
