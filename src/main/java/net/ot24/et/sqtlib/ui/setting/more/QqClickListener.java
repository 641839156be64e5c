/*
 * On click, copies the service number string resource to the clipboard, shows a long toast and
 * logs event sqt081. It then stores an application package name in the activity's placeholder
 * field and passes that field to AboutUsActivity.launchApp.
 */
package net.ot24.et.sqtlib.ui.setting.more;

import android.view.View;

import net.ot24.et.EtSdkManager;
import net.ot24.et.sqtlib.R;
import net.ot24.et.utils.DebugLog;

/**
 * QQ按钮 - 点击事件处理
 * 复制客服QQ号并提示，然后打开QQ应用
 */
class QqClickListener implements View.OnClickListener{
	
	final AboutUsActivity activity;
	
	QqClickListener(AboutUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        AboutUsActivity.copyToClipboard(activity, activity.getString(R.string.common_service_qq));
        DebugLog.toastLong(activity.getApplicationContext(), activity.getString(R.string.about_qq));
        EtSdkManager.deviceInfoProvider.logEvent(activity, "sqt081");
        // The field is written before launchApp is called, and the same value is passed as the
        // argument.
        activity.placeholder = "com.tencent.mobileqq";
        activity.launchApp(activity, activity.placeholder);
	}
}
