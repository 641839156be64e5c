/*
 * Click listener that opens GetPwdActivity through an explicit intent started from the held
 * ModifyPwdActivity; no extras are put on the intent.
 */
package net.ot24.et.sqtlib.ui.setting.more;

import android.content.Intent;
import android.view.View;

class ModifyPwdForgetListener implements View.OnClickListener {
	final ModifyPwdActivity activity;

	ModifyPwdForgetListener(ModifyPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, GetPwdActivity.class);
		activity.startActivity(intent);
	}
}
