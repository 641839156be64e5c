/*
 * Drives the touch feedback of the call-handling row on the more-settings screen. A press switches
 * the icon and row to their click drawables and the label to white. A release switches them back,
 * opens CallHandleActivity via MoreAppActivity.startPage and records event sqt050. Styling goes
 * through the activity's setItemBackground, and the three views are the ones the activity passed
 * in.
 */
package net.ot24.et.sqtlib.ui.setting.more;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ot24.et.EtSdkManager;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.setting.appset.CallHandleActivity;

/**
 * 号码处理 - 触摸事件处理
 * 处理号码处理按钮的触摸事件，实现按钮点击效果和页面跳转
 */
class CallHandleTouchListener implements View.OnTouchListener{
	
	final MoreAppActivity activity;
	
	final ImageView iv_auto_call;
	
	final LinearLayout moreButtonLayout;
	
	final TextView tv_auto_call;
	
	CallHandleTouchListener(MoreAppActivity activity, ImageView autoCall,
			LinearLayout linearLayout, TextView textView) {
		this.activity = activity;
		iv_auto_call = autoCall;
		moreButtonLayout = linearLayout;
		tv_auto_call = textView;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// DOWN must return true, or Android stops sending this gesture's UP to the listener and
		// the page never opens.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.setItemBackground(iv_auto_call,
					R.drawable.setting_auto_call_click);
			activity.setItemBackground(moreButtonLayout,
					R.drawable.support_card_extend_bk_click);
			tv_auto_call.setTextColor(activity.getResources().getColor(
					R.color.white));
			return true;
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			activity.setItemBackground(iv_auto_call,
					R.drawable.setting_auto_call);
			activity.setItemBackground(moreButtonLayout,
					R.drawable.support_card_extend_bk);
			tv_auto_call.setTextColor(activity.getResources()
					.getColor(R.color.black));
			activity.startPage(activity,CallHandleActivity.class);
			//号码处理
	    	EtSdkManager.deviceInfoProvider.logEvent(activity,"sqt050");
			return true;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			return true;
		} else {
			activity.setItemBackground(iv_auto_call,
					R.drawable.setting_auto_call);
			activity.setItemBackground(moreButtonLayout,
					R.drawable.support_card_extend_bk);
			tv_auto_call.setTextColor(activity.getResources()
					.getColor(R.color.black));
		}
		return false;
	}

}
