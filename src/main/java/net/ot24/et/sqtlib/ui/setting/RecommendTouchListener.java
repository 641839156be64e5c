/*
 * Makes the recommend settings row act as a button. A press shows pressed drawables and a white
 * label. A release restores them, opens RecommedTipActivity through launchActivity and logs an
 * event.
 */
package net.ot24.et.sqtlib.ui.setting;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ot24.et.EtSdkManager;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.setting.other.RecommedTipActivity;

class RecommendTouchListener implements View.OnTouchListener {

	final SettingActivity settingActivity;
	final ImageView icon;
	final LinearLayout row;
	final TextView label;

	RecommendTouchListener(SettingActivity settingActivity,
			ImageView icon, LinearLayout row, TextView label) {
		this.settingActivity = settingActivity;
		this.icon = icon;
		this.row = row;
		this.label = label;
	}

	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		boolean ret = false;
		// Returning true for DOWN keeps this listener as the target for the rest of the gesture.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			settingActivity.setViewBackground(this.icon, R.drawable.setting_recommend_click);
			settingActivity.setViewBackground(this.row, R.drawable.support_card_extend_bk_click);
			 label.setTextColor(settingActivity.getResources().getColor(R.color.white));
			ret = true;
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			settingActivity.setViewBackground(this.row, R.drawable.support_card_extend_bk);
			settingActivity.setViewBackground(this.icon, R.drawable.setting_recommend);
			 label.setTextColor(settingActivity.getResources().getColor(R.color.black));
			ret = true;

			// Navigation and logging run on every UP this listener receives.
			settingActivity.launchActivity(settingActivity, RecommedTipActivity.class);
			EtSdkManager.deviceInfoProvider.logEvent(settingActivity, "sqt056");
			
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			// Unlike the sibling rows, MOVE returns false here, so Android passes each MOVE on to
			// the view's own onTouchEvent. The gesture still stays with this view because DOWN was
			// consumed.
			ret = false;
		} else {
			// Other actions such as ACTION_CANCEL reset the look without launching anything.
			settingActivity.setViewBackground(this.icon, R.drawable.setting_recommend);
			settingActivity.setViewBackground(this.row, R.drawable.support_card_extend_bk);
			 label.setTextColor(settingActivity.getResources().getColor(R.color.black));
			ret = false;
		}

		return ret;
	}

}
