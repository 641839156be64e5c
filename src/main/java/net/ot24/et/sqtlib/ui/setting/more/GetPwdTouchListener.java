/*
 * Gives the get-password row on the more-settings screen a pressed appearance during a touch and
 * opens GetPwdActivity on release through MoreAppActivity.startPage. Unlike most sibling rows, no
 * analytics event is logged here. The icon, row layout and label come from the activity and are
 * restyled via its setItemBackground.
 */
package net.ot24.et.sqtlib.ui.setting.more;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ot24.et.sqtlib.R;

/**
 * 获取密码 - 触摸事件处理
 * 处理获取密码按钮的触摸事件，实现按钮点击效果和页面跳转
 */
class GetPwdTouchListener implements View.OnTouchListener{
	
	final MoreAppActivity activity;

	final ImageView iv_getpwd;

	final LinearLayout moreButtonLayout;

	final TextView tv_getpwd;

	GetPwdTouchListener(MoreAppActivity activity, ImageView ivGetPwd,
			LinearLayout llGetPwd, TextView tvGetPwd) {
		this.activity = activity;
		iv_getpwd = ivGetPwd;
		moreButtonLayout = llGetPwd;
		tv_getpwd = tvGetPwd;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// DOWN is consumed so that Android delivers the rest of the gesture, including the UP that
		// navigates.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.setItemBackground(iv_getpwd,
					R.drawable.setting_get_pwd_click);
			activity.setItemBackground(moreButtonLayout,
					R.drawable.support_card_extend_bk_click);
			tv_getpwd.setTextColor(activity.getResources().getColor(
					R.color.white));
			return true;
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			activity.setItemBackground(iv_getpwd,
					R.drawable.setting_get_pwd);
			activity.setItemBackground(moreButtonLayout,
					R.drawable.support_card_extend_bk);
			tv_getpwd.setTextColor(activity.getResources()
					.getColor(R.color.black));
			activity.startPage(activity,GetPwdActivity.class);
			return true;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			return true;
		} else {
			activity.setItemBackground(iv_getpwd,
					R.drawable.setting_get_pwd);
			activity.setItemBackground(moreButtonLayout,
					R.drawable.support_card_extend_bk);
			tv_getpwd.setTextColor(activity.getResources()
					.getColor(R.color.black));
		}
		return false;
	}

}
