/*
 * Opens FeedbackActivity through openPage, so it starts for a result with request code 1, then
 * logs event sqt076. SimpleSettingActivity binds it to the left title-bar area.
 */
package net.ot24.et.zhongletong.ui.setting;

import android.view.View;

import net.ot24.et.EtSdkManager;
import net.ot24.et.sqtlib.ui.setting.more.FeedbackActivity;

class FeedbackClickListener implements View.OnClickListener {
    final SimpleSettingActivity activity;

    FeedbackClickListener(SimpleSettingActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View view) {
        activity.openPage(activity, FeedbackActivity.class);
        EtSdkManager.deviceInfoProvider.logEvent(activity, "sqt076");
    }
}
