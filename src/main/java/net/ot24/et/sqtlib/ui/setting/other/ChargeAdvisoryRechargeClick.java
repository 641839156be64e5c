/*
 * Sends the user to MainActivity with "what" set to "recharge" as the extra, then finishes this
 * screen so it is not left behind the main one.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import android.content.Intent;
import android.view.View;

import net.ot24.et.sqtlib.ui.MainActivity;

/**
 * Handles recharge navigation.
 */
class ChargeAdvisoryRechargeClick implements View.OnClickListener {
	final ChargeAdvisoryActivity activity;

	ChargeAdvisoryRechargeClick(ChargeAdvisoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(this.activity, MainActivity.class);
		i.putExtra("what", "recharge");
		this.activity.startActivity(i);
		this.activity.finish();
	}
}
