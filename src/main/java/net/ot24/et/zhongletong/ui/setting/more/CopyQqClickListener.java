/*
 * Handles the contact row of the about screen. It puts text on the clipboard, shows a toast and
 * logs an analytics event. It then stores a fixed package name in the activity's targetPackage and
 * asks launchApp to start it. initServiceQq hides this row.
 */
package net.ot24.et.zhongletong.ui.setting.more;

import android.view.View;

import net.ot24.et.EtSdkManager;
import net.ot24.et.utils.DebugLog;

class CopyQqClickListener implements View.OnClickListener {
	final SimpleAboutUsActivity activity;

    CopyQqClickListener(SimpleAboutUsActivity activity) {
        this.activity = activity;
    }

	public void onClick(View view) {
		// 复制QQ
		SimpleAboutUsActivity.copyToClipboard(activity, "");
		DebugLog.toastLong(activity.getApplicationContext(), "您已复制该QQ号码！并尝试开启手机QQ应用程序");
		EtSdkManager.deviceInfoProvider.logEvent(activity, "sqt081");
        activity.targetPackage = "com.tencent.mobileqq";
        activity.launchApp(activity, activity.targetPackage);
	}
}
