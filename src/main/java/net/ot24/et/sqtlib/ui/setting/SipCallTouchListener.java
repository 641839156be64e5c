/*
 * Gives the SIP-call row in SettingActivity a pressed look while it is touched, and on release
 * opens HigherSettingActivity. The touch handler swaps the icon and row drawables and the label
 * colour between a highlighted set and a normal set. On release it also shows the call-mode tip
 * and logs event sqt052.
 */
package net.ot24.et.sqtlib.ui.setting;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ot24.et.EtSdkManager;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.setting.appset.HigherSettingActivity;

class SipCallTouchListener implements View.OnTouchListener {
	final SettingActivity settingActivity;
	final ImageView icon;
	final LinearLayout row;
	final TextView label;

	SipCallTouchListener(final SettingActivity settingActivity2, ImageView icon, LinearLayout row,
			TextView textView) {
		settingActivity = settingActivity2;
		this.icon = icon;
		this.row = row;
		this.label = textView;
	}

	@Override
	// SIP呼叫
	public boolean onTouch(View v, MotionEvent event) {
		// The listener has to consume ACTION_DOWN, or the view would not receive the MOVE and UP
		// events of the same gesture.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			settingActivity.setViewBackground(icon, R.drawable.setting_sip_call_click);
			settingActivity.setViewBackground(row, R.drawable.support_card_extend_bk_click);
			label.setTextColor(settingActivity.getResources().getColor(R.color.white));
			return true;
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			settingActivity.setViewBackground(icon, R.drawable.setting_sip_call);
			settingActivity.setViewBackground(row, R.drawable.support_card_extend_bk);
			label.setTextColor(settingActivity.getResources().getColor(R.color.black));
			// The call-mode tip is shown first, and only then does HigherSettingActivity start.
			settingActivity.showCallModeTip();
			settingActivity.launchActivity(settingActivity, HigherSettingActivity.class);
			EtSdkManager.deviceInfoProvider.logEvent(settingActivity, "sqt052");
			return true;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			return true;
		} else {
			settingActivity.setViewBackground(icon, R.drawable.setting_sip_call);
			settingActivity.setViewBackground(row, R.drawable.support_card_extend_bk);
			label.setTextColor(settingActivity.getResources().getColor(R.color.black));
			return false;
		}
	}
}
