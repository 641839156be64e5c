/*
 * Opens the system wireless settings from the task's context when the dialog button is pressed.
 */
package net.ot24.et.logic.request;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * 无网络对话框的“去设置”按钮：打开系统的网络设置。
 */
class NetSettingsListener implements DialogInterface.OnClickListener {

	final BaseTask owner;

	NetSettingsListener(BaseTask task) {
		owner = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
		// The context may not be an Activity, and starting an activity from another context needs
		// this flag.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		owner.context.startActivity(intent);
	}
}
