/*
 * Drives the answer-number row on the settings screen. A press switches the icon, row background
 * and label color to their down state. A release restores them, asks the owning activity to open
 * AnswerNumberActivity and logs the event tag "sqt049". Moves change nothing, and any other action
 * restores the idle look without opening a page. The activity and the three row views are passed
 * in once and reused for every event.
 */
package net.ot24.et.zhongletong.ui.setting;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ot24.et.EtSdkManager;
import net.ot24.et.sqtlib.ui.setting.appset.AnswerNumberActivity;
import net.ot24.et.zhongletong.R;

class AnswerNumberTouchListener implements OnTouchListener {

	final SimpleSettingActivity activity;
	final ImageView icon;
	final LinearLayout layout;
	final TextView label;

	AnswerNumberTouchListener(SimpleSettingActivity activity, ImageView icon,
			LinearLayout layout, TextView label) {
		super();
		this.activity = activity;
		this.icon = icon;
		this.layout = layout;
		this.label = label;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true on the press claims the gesture, so the later move and release events are
		// delivered here.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.setRowBackground(icon, R.drawable.report_down);
			activity.setRowBackground(layout, R.drawable.setting_btn_down);
			label.setTextColor(activity.getResources().getColor(
					R.color.setting_item_text_down));
			return true;
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			activity.setRowBackground(icon, R.drawable.report);
			activity.setRowBackground(layout, R.drawable.setting_btn);
			label.setTextColor(activity.getResources().getColor(R.color.setting_item_text));
			activity.openPage(activity, AnswerNumberActivity.class);
			EtSdkManager.deviceInfoProvider.logEvent(activity, "sqt049");
			return true;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			return true;
		} else {
			// This branch takes every other action, such as a cancel: it undoes the pressed look
			// and returns false without opening anything.
			activity.setRowBackground(icon, R.drawable.report);
			activity.setRowBackground(layout, R.drawable.setting_btn);
			label.setTextColor(activity.getResources().getColor(R.color.setting_item_text));
			return false;
		}
	}
}
