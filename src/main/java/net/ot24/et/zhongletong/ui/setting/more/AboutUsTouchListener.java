/*
 * Gives the About Us row of the more-options screen press feedback. On release it opens
 * AboutUsActivity and logs an analytics event. The owning SimpleMoreAppActivity supplies the row
 * layout, icon and label, and its setBackgroundRes helper swaps the drawables.
 */
package net.ot24.et.zhongletong.ui.setting.more;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ot24.et.EtSdkManager;
import net.ot24.et.sqtlib.ui.setting.more.AboutUsActivity;
import net.ot24.et.zhongletong.R;

class AboutUsTouchListener implements View.OnTouchListener {
	final SimpleMoreAppActivity activity;
	final LinearLayout layout;
	final ImageView icon;
	final TextView label;

    AboutUsTouchListener(SimpleMoreAppActivity activity, LinearLayout layout, ImageView icon, TextView label) {
        this.activity = activity;
        this.layout = layout;
        this.icon = icon;
        this.label = label;
    }

	/**
	 * Down, move and up all return true, so this view keeps receiving the gesture. Because of
	 * that, up still arrives when the finger lifts outside the row, and the screen opens then too.
	 */
	public boolean onTouch(View view, MotionEvent motionEvent) {
		if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
			activity.setBackgroundRes(layout, R.drawable.more_item_bg);
			activity.setBackgroundRes(icon, R.drawable.more_about_us_pressed);
			label.setTextColor(activity.getResources().getColor(R.color.aboutus_theme_text_deep_quieter));
		} else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
			layout.setBackgroundResource(R.drawable.more_item_bg_pressed);
			activity.setBackgroundRes(icon, R.drawable.more_about_us_normal);
			label.setTextColor(activity.getResources().getColor(R.color.aboutus_theme_text_deep));
			Intent intent = new Intent(activity, AboutUsActivity.class);
			activity.startActivity(intent);
			EtSdkManager.deviceInfoProvider.logEvent(activity, "sqt079");
		} else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
			//nothing
		} else {
			// Any other action value, such as ACTION_CANCEL, restores the resting drawables and
			// label colour without navigating. It returns false.
			activity.setBackgroundRes(layout, R.drawable.more_item_bg_pressed);
			activity.setBackgroundRes(icon, R.drawable.more_about_us_normal);
			label.setTextColor(activity.getResources().getColor(R.color.aboutus_theme_text_deep));
			return false;
		}
		return true;
	}
}
