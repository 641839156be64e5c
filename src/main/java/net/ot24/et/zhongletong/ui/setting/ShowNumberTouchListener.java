/*
 * Handles touches on the show-number row. A press switches the icon, background and label color to
 * their down state. A release restores them and asks the activity to open ShowNumberActivity.
 * Moves are consumed unchanged. Any other action restores the idle look and returns false. No
 * login check or tracking event is involved.
 */
package net.ot24.et.zhongletong.ui.setting;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ot24.et.sqtlib.ui.setting.appset.ShowNumberActivity;
import net.ot24.et.zhongletong.R;

class ShowNumberTouchListener implements OnTouchListener{

	final SimpleSettingActivity activity;
	final ImageView icon;
	final LinearLayout layout;
	final TextView label;

	ShowNumberTouchListener(SimpleSettingActivity activity, ImageView icon,
			LinearLayout layout, TextView label) {
		super();
		this.activity = activity;
		this.icon = icon;
		this.layout = layout;
		this.label = label;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// True on the press is what keeps the move and release of the same gesture coming to this
		// listener.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.setRowBackground(icon, R.drawable.what_down);
			activity.setRowBackground(layout, R.drawable.setting_btn_down);
			label.setTextColor(activity.getResources().getColor(R.color.setting_item_text_down));
			return true;
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			activity.setRowBackground(icon, R.drawable.what);
			activity.setRowBackground(layout, R.drawable.setting_btn);
			label.setTextColor(activity.getResources().getColor(R.color.setting_item_text));
			// The page opens on any release that follows a claimed press, because the touch
			// position is not checked.
			activity.openPage(activity, ShowNumberActivity.class);
			return true;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			return true;
		} else {
			// Other actions, such as a cancel, reset the row's look and return false, so no page
			// opens.
			activity.setRowBackground(icon, R.drawable.what);
			activity.setRowBackground(layout, R.drawable.setting_btn);
			label.setTextColor(activity.getResources().getColor(R.color.setting_item_text));
			return false;
		}
	}
	
}
