/*
 * Gives one settings row, made of a layout, an icon and a label, a pressed look while a finger is
 * down. On release it restores the normal look, resets the activity's menu items, opens help and
 * logs an event. DOWN and MOVE consume the event. Any other action restores the normal look and
 * returns false. The only state is in the three views the listener repaints, plus its reference to
 * the activity, which supplies the background helper, resources and actions.
 */
package net.ot24.et.zhongletong.ui.setting.more;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ot24.et.EtSdkManager;
import net.ot24.etcall.R;

class SettingItemTouchListener implements View.OnTouchListener {

	/**
	 * The activity supplies setBackgroundRes, resources, resetMenuItems and openHelp; the three
	 * views below are the ones repainted in each touch phase.
	 */
	final SimpleMoreAppActivity activity;
	final LinearLayout layout;
	final ImageView icon;
	final TextView label;

	SettingItemTouchListener(SimpleMoreAppActivity main,
			LinearLayout layout, ImageView image, TextView label) {
		this.activity = main;
		this.layout = layout;
		this.icon = image;
		this.label = label;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.setBackgroundRes(layout, R.drawable.button_down);
			activity.setBackgroundRes(icon, R.drawable.more_help_down);
			label.setTextColor(activity.getResources().getColor(
					R.color.white));
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// Help opens only in this branch, so a gesture that ends any other way restores the
			// look without opening it.
			layout.setBackgroundResource(R.drawable.attach_setting_bg);
			activity.setBackgroundRes(icon, R.drawable.more_help_selector);
			label.setTextColor(activity.getResources().getColor(R.color.black));
			activity.resetMenuItems();
			activity.openHelp();
			EtSdkManager.deviceInfoProvider.logEvent(activity, "sqt078");
			return true;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// keep the pressed state while the finger moves
		} else {
			// Any other action, such as ACTION_CANCEL, undoes the pressed look and reports the
			// event as not consumed.
			activity.setBackgroundRes(layout, R.drawable.attach_setting_bg);
			activity.setBackgroundRes(icon, R.drawable.more_help_selector);
			label.setTextColor(activity.getResources().getColor(R.color.black));
			return false;
		}
		// DOWN and MOVE end here; returning true for DOWN is what keeps the following MOVE and UP
		// events coming to this listener.
		return true;
	}
}
