/*
 * Makes the balance settings row act as a button that needs a logged-in user. A press shows the
 * pressed drawables and a white label. A release restores them and logs an event, then either
 * sends a logged-out user to User.login or opens BalanceActivity through launchActivity.
 */
package net.ot24.et.sqtlib.ui.setting;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.entity.User;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.setting.account.BalanceActivity;

class BalanceTouchListener implements View.OnTouchListener {

	final SettingActivity settingActivity;
	final ImageView icon;
	final LinearLayout row;
	final TextView label;

	BalanceTouchListener(SettingActivity settingActivity,
			ImageView icon, LinearLayout row, TextView label) {
		this.settingActivity = settingActivity;
		this.icon = icon;
		this.row = row;
		this.label = label;
	}

	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		boolean ret = false;
		// DOWN must return true, or Android sends no UP to this listener.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			settingActivity.setViewBackground(this.icon, R.drawable.setting_balance_click);
			settingActivity.setViewBackground(this.row, R.drawable.support_card_extend_bk_click);
			 label.setTextColor(settingActivity.getResources().getColor(R.color.white));
			ret = true;
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			settingActivity.setViewBackground(this.icon, R.drawable.setting_balance);
			settingActivity.setViewBackground(this.row, R.drawable.support_card_extend_bk);
			 label.setTextColor(settingActivity.getResources().getColor(R.color.black));
			ret = true;
			
			// The event is logged before the login check, so it is recorded on every release,
			// whether the user is logged in or not.
			EtSdkManager.deviceInfoProvider.logEvent(settingActivity, "sqt047");
			
			// For a logged-out user the login flow replaces the balance screen and the method
			// returns false early. The look was already restored above.
			if (User.isNoLogin(settingActivity)) {
				User.login(settingActivity);
				return false;
			}
			
			settingActivity.launchActivity(settingActivity, BalanceActivity.class);
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			ret = true;
		} else {
			// Other actions such as ACTION_CANCEL only restore the look and return false.
			settingActivity.setViewBackground(this.icon, R.drawable.setting_balance);
			settingActivity.setViewBackground(this.row, R.drawable.support_card_extend_bk);
			 label.setTextColor(settingActivity.getResources().getColor(R.color.black));
			ret = false;
		}

		return ret;
	}

}
