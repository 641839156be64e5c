package net.ot24.et.zhongletong.ui.setting;

import android.view.View;

import net.ot24.et.EtSdkManager;
import net.ot24.et.sqtlib.ui.login.LoginActivity;
import net.ot24.et.zhongletong.R;

/**
 * Bound to button R.id.setting_account_btn in setupLogoutRow. It opens the login page and records event sqt072.
 */
class LoginClickListener implements View.OnClickListener{

    final SimpleSettingActivity activity;
     LoginClickListener(SimpleSettingActivity activity){
         this.activity = activity;
     }

    @Override
    public void onClick(View v){
        activity.openPage(activity, LoginActivity.class);

        EtSdkManager.deviceInfoProvider.logEvent(activity, "sqt072");

    }
}
