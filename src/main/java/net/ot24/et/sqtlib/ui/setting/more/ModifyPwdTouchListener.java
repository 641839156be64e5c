/*
 * Handles touches on the modify-password row of the more-settings screen. While the row is held
 * down it shows the pressed drawables and white text. On release it shows the normal ones and
 * black text, then opens ModifyPwdActivity through MoreAppActivity.startPage. No analytics event
 * is logged for this row. Restyling uses the activity's setItemBackground on the views passed to
 * the constructor.
 */
package net.ot24.et.sqtlib.ui.setting.more;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ot24.et.sqtlib.R;

/**
 * 修改密码 - 触摸事件处理
 * 处理修改密码按钮的触摸事件，实现按钮点击效果和页面跳转
 */
class ModifyPwdTouchListener implements View.OnTouchListener{
	
	final MoreAppActivity activity;

	final ImageView iv_modifypwd;

	final LinearLayout moreButtonLayout;

	final TextView tv_modifypwd;

	ModifyPwdTouchListener(MoreAppActivity activity, ImageView ModifyPwd,
			LinearLayout llModifyPwd, TextView tvModifyPwd) {
		this.activity = activity;
		iv_modifypwd = ModifyPwd;
		moreButtonLayout = llModifyPwd;
		tv_modifypwd = tvModifyPwd;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// DOWN returns true so the view keeps receiving MOVE and UP for this gesture.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.setItemBackground(iv_modifypwd,
					R.drawable.setting_modify_pwd_click);
			activity.setItemBackground(moreButtonLayout,
					R.drawable.support_card_extend_bk_click);
			tv_modifypwd.setTextColor(activity.getResources()
					.getColor(R.color.white));
			return true;
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			activity.setItemBackground(iv_modifypwd,
					R.drawable.setting_modify_pwd);
			activity.setItemBackground(moreButtonLayout,
					R.drawable.support_card_extend_bk);
			tv_modifypwd.setTextColor(activity.getResources()
					.getColor(R.color.black));
			activity.startPage(activity,ModifyPwdActivity.class);

			return true;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			return true;
		} else {
			activity.setItemBackground(iv_modifypwd,
					R.drawable.setting_modify_pwd);
			activity.setItemBackground(moreButtonLayout,
					R.drawable.support_card_extend_bk);
			tv_modifypwd.setTextColor(activity.getResources()
					.getColor(R.color.black));
		}
		return false;
	}

}
