/*
 * When a confirmation dialog is accepted, reads the app URL from AppSettings and asks
 * MoreAppActivity to download the package from it.
 */
package net.ot24.et.sqtlib.ui.setting.more;

import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.ui.dialog.ConfirmCallback;
import net.ot24.et.utils.StringUtils;

 /**
  * 升级确认对话框监听
  * 确认后下载应用安装包
  */
 class ServicePhoneDialogListener implements ConfirmCallback {

	 final MoreAppActivity activity;

	 ServicePhoneDialogListener(MoreAppActivity activity) {
		 this.activity = activity;
	 }

	 @Override
	 public void onConfirm() {
		 String url = AppSettings.getAppUrl();
		 if (StringUtils.isNotEmpty(url) && url.length() > 8) {
			 activity.downloadApk(url);
		 }
	 }

 }
