package net.ot24.et.sqtlib.ui.setting.more;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ot24.et.EtSdkManager;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.setting.appset.ShowNumberActivity;

/**
 * 显示号码 - 触摸事件处理
 * 处理显示号码按钮的触摸事件，实现按钮点击效果和页面跳转
 */
class ShowNumberTouchListener implements View.OnTouchListener {
	
	final MoreAppActivity activity;

	final ImageView iv_show_number;

	final LinearLayout moreButtonLayout;

	final TextView tv_show_number;

	ShowNumberTouchListener(MoreAppActivity activity, ImageView showNumber,
			LinearLayout linearLayout, TextView textView) {
		this.activity = activity;
		iv_show_number = showNumber;
		moreButtonLayout = linearLayout;
		tv_show_number = textView;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Consuming DOWN keeps the later MOVE and UP events, so UP can open the page.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.setItemBackground(iv_show_number,
					R.drawable.setting_show_num_click);
			activity.setItemBackground(moreButtonLayout,
					R.drawable.support_card_extend_bk_click);
			tv_show_number.setTextColor(activity.getResources().getColor(
					R.color.white));
			return true;
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			activity.setItemBackground(iv_show_number,
					R.drawable.setting_show_num);
			activity.setItemBackground(moreButtonLayout,
					R.drawable.support_card_extend_bk);
			tv_show_number.setTextColor(activity.getResources()
					.getColor(R.color.black));
			activity.startPage(activity,ShowNumberActivity.class);
			//显示号码
	    	EtSdkManager.deviceInfoProvider.logEvent(activity,"sqt058");
			return true;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			return true;
		} else {
			activity.setItemBackground(iv_show_number,
					R.drawable.setting_show_num);
			activity.setItemBackground(moreButtonLayout,
					R.drawable.support_card_extend_bk);
			tv_show_number.setTextColor(activity.getResources()
					.getColor(R.color.black));
		}
		return false;
	}

}
