/*
 * Gives the feedback row press feedback. On release it opens FeedbackActivity through the
 * activity's openActivity helper and logs an analytics event. initFeedbackItem sets this row to
 * GONE, so it only reacts once the row is visible again.
 */
package net.ot24.et.zhongletong.ui.setting.more;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ot24.et.EtSdkManager;
import net.ot24.et.sqtlib.ui.setting.more.FeedbackActivity;
import net.ot24.et.zhongletong.R;

class FeedbackTouchListener implements View.OnTouchListener {
	final SimpleMoreAppActivity activity;
	final ImageView icon;
	final LinearLayout layout;
	final TextView label;

    FeedbackTouchListener(SimpleMoreAppActivity activity, ImageView icon, LinearLayout layout, TextView label) {
        this.activity = activity;
        this.icon = icon;
        this.layout = layout;
        this.label = label;
    }

	/**
	 * Down, move and up return true, so later events of the gesture keep coming here. Release
	 * opens the screen even if the finger has slid off the row.
	 */
	public boolean onTouch(View view, MotionEvent motionEvent) {
		if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
			activity.setBackgroundRes(icon, R.drawable.more_icon_feedback_pressed);
			activity.setBackgroundRes(layout, R.drawable.more_item_bg);
			label.setTextColor(activity.getResources().getColor(R.color.aboutus_theme_text_deep_quieter));
		} else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
			activity.setBackgroundRes(icon, R.drawable.more_icon_feedback_normal);
			activity.setBackgroundRes(layout, R.drawable.more_item_bg_pressed);
			label.setTextColor(activity.getResources().getColor(R.color.aboutus_theme_text_deep));
			activity.openActivity(activity, FeedbackActivity.class);
			EtSdkManager.deviceInfoProvider.logEvent(activity, "sqt076");
		} else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
			//nothing
		} else {
			// Any other action, for example ACTION_CANCEL, resets the icon, background and label
			// colour. It returns false without navigating.
			activity.setBackgroundRes(icon, R.drawable.more_icon_feedback_normal);
			activity.setBackgroundRes(layout, R.drawable.more_item_bg_pressed);
			label.setTextColor(activity.getResources().getColor(R.color.aboutus_theme_text_deep));
			return false;
		}
		return true;
	}
}
