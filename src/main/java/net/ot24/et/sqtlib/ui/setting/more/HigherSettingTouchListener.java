/*
 * Runs touch feedback for the advanced-settings row of the more-settings screen. A press shows the
 * pressed icon, the pressed row background and white text. A release restores the normal look,
 * opens HigherSettingActivity through MoreAppActivity.startPage and logs event sqt052. The views
 * are supplied by the activity and restyled with its setItemBackground helper.
 */
package net.ot24.et.sqtlib.ui.setting.more;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ot24.et.EtSdkManager;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.setting.appset.HigherSettingActivity;

/**
 * 高级设置 - 触摸事件处理
 * 处理高级设置按钮的触摸事件，实现按钮点击效果和页面跳转
 */
class HigherSettingTouchListener implements View.OnTouchListener{
	
	final MoreAppActivity activity;

	final ImageView iv_sip_call;

	final LinearLayout moreButtonLayout;

	final TextView tv_sip_call;

	HigherSettingTouchListener(MoreAppActivity activity, ImageView sipCall,
			LinearLayout linearLayout, TextView textView) {
		this.activity = activity;
		iv_sip_call = sipCall;
		moreButtonLayout = linearLayout;
		tv_sip_call = textView;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Consuming DOWN is necessary for the UP, which performs the navigation, to reach this
		// listener.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.setItemBackground(iv_sip_call,
					R.drawable.setting_sip_call_click);
			activity.setItemBackground(moreButtonLayout,
					R.drawable.support_card_extend_bk_click);
			tv_sip_call.setTextColor(activity.getResources().getColor(
					R.color.white));
			return true;
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			activity.setItemBackground(iv_sip_call,
					R.drawable.setting_sip_call);
			activity.setItemBackground(moreButtonLayout,
					R.drawable.support_card_extend_bk);
			tv_sip_call.setTextColor(activity.getResources()
					.getColor(R.color.black));
			activity.startPage(activity, HigherSettingActivity.class);
			// 高级设置
		    EtSdkManager.deviceInfoProvider.logEvent(activity,"sqt052");
			return true;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			return true;
		} else {
			activity.setItemBackground(iv_sip_call,
					R.drawable.setting_sip_call);
			activity.setItemBackground(moreButtonLayout,
					R.drawable.support_card_extend_bk);
			tv_sip_call.setTextColor(activity.getResources()
					.getColor(R.color.black));
		}
		return false;
	}

}
