/*
 * Drives the bill row of the more-options screen. Pressing swaps in the pressed icon and a quieter
 * label colour. Releasing restores them, dials the customer service number directly and logs an
 * analytics event. initCallItem sets the row to GONE, so this listener only gets touches once the
 * row is made visible.
 */
package net.ot24.et.zhongletong.ui.setting.more;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ot24.et.EtSdkManager;
import net.ot24.et.utils.ExceptionUtils;
import net.ot24.et.zhongletong.R;

class CallTouchListener implements View.OnTouchListener {
		final SimpleMoreAppActivity activity;
		final ImageView icon;
	    final LinearLayout layout;
	    final TextView label;

	    CallTouchListener(SimpleMoreAppActivity activity, ImageView icon, LinearLayout layout, TextView label) {
	        this.activity = activity;
	        this.icon = icon;
	        this.layout = layout;
	        this.label = label;
	    }

		/**
		 * Down, move and up return true so the gesture stays with this view. As a result, up is
		 * delivered and dials even when the finger ends outside the row.
		 */
		public boolean onTouch(View view, MotionEvent motionEvent) {
			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
				activity.setBackgroundRes(icon, R.drawable.more_icon_bill_pressed);
				activity.setBackgroundRes(layout, R.drawable.more_item_bg);
				label.setTextColor(activity.getResources().getColor(R.color.aboutus_theme_text_deep_quieter));
			} else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
				activity.setBackgroundRes(icon, R.drawable.more_icon_bill_normal);
				activity.setBackgroundRes(layout, R.drawable.more_item_bg_pressed);
				label.setTextColor(activity.getResources().getColor(R.color.aboutus_theme_text_deep));
				// 打开拨打界面
				String phoneNum = activity.selfRef.getString(R.string.customer_service);
				if (phoneNum != null) {
					try {
						// The eight-character minimum means short values never dial. Any exception
						// from starting the call is swallowed after logging, and the analytics
						// event below is still logged.
						if (phoneNum.length() >= 8) {
							Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
							activity.startActivity(intent);
						}
					} catch (Exception e) {
						ExceptionUtils.logIgnoredException(e);
					}
				}
				EtSdkManager.deviceInfoProvider.logEvent(activity, "sqt075");
			} else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
				//nothing
			} else {
				// Other actions, such as ACTION_CANCEL, only restore the resting look and return
				// false, so a cancelled press never dials.
				activity.setBackgroundRes(icon, R.drawable.more_icon_bill_normal);
				activity.setBackgroundRes(layout, R.drawable.more_item_bg_pressed);
				label.setTextColor(activity.getResources().getColor(R.color.aboutus_theme_text_deep));
				return false;
			}
			return true;
		}
	}
