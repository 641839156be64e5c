/*
 * Handles touches on the balance row of the settings screen, with the same pressed and idle visual
 * states as the other rows. A release always logs "sqt047". It then opens BalanceActivity for a
 * logged-in user and starts the login flow otherwise. Move events are consumed unchanged, and any
 * other action restores the idle look and returns false.
 */
package net.ot24.et.zhongletong.ui.setting;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.entity.User;
import net.ot24.et.sqtlib.ui.setting.account.BalanceActivity;
import net.ot24.et.zhongletong.R;

class BalanceTouchListener implements OnTouchListener{

	final SimpleSettingActivity activity;
	final ImageView icon;
	final LinearLayout layout;
	final TextView label;

	BalanceTouchListener(SimpleSettingActivity activity, ImageView icon,
			LinearLayout layout, TextView label) {
		super();
		this.activity = activity;
		this.icon = icon;
		this.layout = layout;
		this.label = label;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Claiming the press with true is what lets the release branch run later in the same
		// gesture.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.setRowBackground(icon, R.drawable.balance_down);
			activity.setRowBackground(layout, R.drawable.setting_btn_down);
			label.setTextColor(activity.getResources().getColor(R.color.setting_item_text_down));
			return true;
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			activity.setRowBackground(icon, R.drawable.balance);
			activity.setRowBackground(layout, R.drawable.setting_btn);
			label.setTextColor(activity.getResources().getColor(R.color.setting_item_text));
			
			// The event is logged before the login check, so it is recorded even when the user is
			// sent to log in instead.
			EtSdkManager.deviceInfoProvider.logEvent(activity, "sqt047");
			// 判断是否登录
			if (User.isNoLogin(activity)) {
				net.ot24.et.logic.entity.User.login(activity);
				return false;
			} else {
				activity.openPage(activity, BalanceActivity.class);
			}

			return true;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			return true;
		} else {
			// This is reached by actions other than press, move and release, such as a cancel, and
			// only resets the row's look.
			activity.setRowBackground(icon, R.drawable.balance);
			activity.setRowBackground(layout, R.drawable.setting_btn);
			label.setTextColor(activity.getResources().getColor(R.color.setting_item_text));
			return false;
		}
	}
	
}
