/*
 * Gives the help row press feedback. On release it opens one of two help screens chosen by the
 * device model, then logs an analytics event. initHelpItem hides the row, so touches arrive only
 * after it is shown again. SimpleMoreAppActivity.openHelp applies the same model rule.
 */
package net.ot24.et.zhongletong.ui.setting.more;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ot24.et.EtSdkManager;
import net.ot24.et.sqtlib.ui.setting.more.HelpActivity;
import net.ot24.et.sqtlib.ui.setting.more.HelpSimpleActivity;
import net.ot24.et.utils.StringUtils;
import net.ot24.et.zhongletong.R;

class HelpTouchListener implements View.OnTouchListener {
	final SimpleMoreAppActivity activity;
	final ImageView icon;
	final LinearLayout layout;
	final TextView label;

    HelpTouchListener(SimpleMoreAppActivity activity, ImageView icon, LinearLayout layout, TextView label) {
        this.activity = activity;
        this.icon = icon;
        this.layout = layout;
        this.label = label;
    }

	/**
	 * True from down, move and up keeps the gesture on this view, so up still arrives, and
	 * navigates, if the finger leaves the row.
	 */
	public boolean onTouch(View view, MotionEvent motionEvent) {
		if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
			activity.setBackgroundRes(icon, R.drawable.more_icon_help_pressed);
			activity.setBackgroundRes(layout, R.drawable.more_item_bg);
			label.setTextColor(activity.getResources().getColor(R.color.aboutus_theme_text_deep_quieter));
		} else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
			layout.setBackgroundResource(R.drawable.more_item_bg_pressed);
			activity.setBackgroundRes(icon, R.drawable.more_icon_help_normal);
			label.setTextColor(activity.getResources().getColor(R.color.aboutus_theme_text_deep));
			// Only a Build.MODEL matching C8500 gets HelpSimpleActivity; every other model gets
			// HelpActivity.
			if (StringUtils.isEqual("C8500",SimpleMoreAppActivity.getDeviceModel())) {
	    		Intent intent = new Intent(activity, HelpSimpleActivity.class);
		    	activity.startActivity(intent);
			} else {
				Intent intent = new Intent(activity, HelpActivity.class);
		    	activity.startActivity(intent);
			}
			EtSdkManager.deviceInfoProvider.logEvent(activity, "sqt077");
		} else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
			//nothing
		} else {
			// Other actions, such as ACTION_CANCEL, reset the icon, background and label colour
			// and return false without opening any screen.
			icon.setBackgroundResource(R.drawable.more_icon_help_normal);
			activity.setBackgroundRes(layout, R.drawable.more_item_bg_pressed);
			label.setTextColor(activity.getResources().getColor(R.color.aboutus_theme_text_deep));
			return false;
		}
		return true;
	}
}
