package net.ot24.et.sqtlib.ui.setting;

import android.content.Intent;

import net.ot24.et.sqtlib.ui.setting.other.MigrateActivity;
import net.ot24.et.ui.dialog.ConfirmCallback;

/**
 * Confirm action that opens the migrate screen from SettingNewActivity.
 */
class MigrateDialogCallback implements ConfirmCallback {
	final SettingNewActivity settingNewActivity;

	MigrateDialogCallback(SettingNewActivity settingNewActivity) {
		this.settingNewActivity = settingNewActivity;
	}

	@Override
	public void onConfirm() {
		// the migration the server asks for (migrate "1"): the old account is the one this install upgraded from
		settingNewActivity.startActivity(new Intent(settingNewActivity, MigrateActivity.class).putExtra("from", "upgrade"));
	}
}
