/*
 * Handles touches on the message-center row. A press shows the down images and text color. A
 * release restores the idle look, asks the activity to open MessageCenterActivity and logs the tag
 * "sqt048". Moves are consumed unchanged. Any other action resets the row and returns false. No
 * login check is made before the page opens.
 */
package net.ot24.et.zhongletong.ui.setting;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ot24.et.EtSdkManager;
import net.ot24.et.sqtlib.ui.setting.account.MessageCenterActivity;
import net.ot24.et.zhongletong.R;

class MessageCenterTouchListener implements OnTouchListener{

	final SimpleSettingActivity activity;
	final ImageView icon;
	final LinearLayout layout;
	final TextView label;

	MessageCenterTouchListener(SimpleSettingActivity activity, ImageView icon,
			LinearLayout layout, TextView label) {
		super();
		this.activity = activity;
		this.icon = icon;
		this.layout = layout;
		this.label = label;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Claiming the press with true is needed for the release branch, which opens the page, to
		// receive its event.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.setRowBackground(icon, R.drawable.black_list_down);
			activity.setRowBackground(layout, R.drawable.setting_btn_down);
			label.setTextColor(activity.getResources().getColor(R.color.setting_item_text_down));
			return true;
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			activity.setRowBackground(icon, R.drawable.black_list);
			activity.setRowBackground(layout, R.drawable.setting_btn);
			label.setTextColor(activity.getResources().getColor(R.color.setting_item_text));
			// The page is opened first and the event is logged afterwards, each time a press ends
			// in a release.
			activity.openPage(activity, MessageCenterActivity.class);
			EtSdkManager.deviceInfoProvider.logEvent(activity, "sqt048");
			return true;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			return true;
		} else {
			// This branch handles actions other than press, move and release, such as a cancel,
			// and only resets the look.
			activity.setRowBackground(icon, R.drawable.black_list);
			activity.setRowBackground(layout, R.drawable.setting_btn);
			label.setTextColor(activity.getResources().getColor(R.color.setting_item_text));
			return false;
		}
	}
	
}
