/*
 * Dialog button listener that finishes the held ModifyPwdActivity, whichever button was pressed.
 */
package net.ot24.et.sqtlib.ui.setting.more;

import android.content.DialogInterface;

class ModifyPwdFinishListener implements DialogInterface.OnClickListener {
	final ModifyPwdActivity activity;

	ModifyPwdFinishListener(ModifyPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
