/*
 * Makes the answer-number row on the more-settings screen react to touch. On DOWN it shows the
 * pressed drawables and white label text. On UP it restores the normal drawables and black text,
 * opens AnswerNumberActivity through MoreAppActivity.startPage and logs event sqt049. The icon,
 * row layout and label are supplied by MoreAppActivity and restyled through its setItemBackground
 * helper.
 */
package net.ot24.et.sqtlib.ui.setting.more;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ot24.et.EtSdkManager;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.setting.appset.AnswerNumberActivity;

/**
 * 接听号码 - 触摸事件处理
 * 处理接听号码按钮的触摸事件，实现按钮点击效果和页面跳转
 */
class AnswerNumberTouchListener implements View.OnTouchListener {
	
	final MoreAppActivity activity;
	
	final ImageView iv_answer_number;
	
	final LinearLayout moreButtonLayout;
	
	final TextView tv_answer_number;
	
	AnswerNumberTouchListener(MoreAppActivity activity,
			ImageView answerNumberIcon, LinearLayout linearLayout,
			TextView textView) {
		this.activity = activity;
		iv_answer_number = answerNumberIcon;
		moreButtonLayout = linearLayout;
		tv_answer_number = textView;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Consuming DOWN is required so that the UP which triggers navigation is delivered to this
		// listener.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.setItemBackground(iv_answer_number,
					R.drawable.setting_answer_num_click);
			activity.setItemBackground(moreButtonLayout,
					R.drawable.support_card_extend_bk_click);
			tv_answer_number.setTextColor(activity.getResources().getColor(
					R.color.white));
			return true;
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			activity.setItemBackground(iv_answer_number,
					R.drawable.setting_answer_num);
			activity.setItemBackground(moreButtonLayout,
					R.drawable.support_card_extend_bk);
			tv_answer_number.setTextColor(activity.getResources()
					.getColor(R.color.black));
			activity.startPage(activity,AnswerNumberActivity.class);
			//接听号码
	    	EtSdkManager.deviceInfoProvider.logEvent(activity,"sqt049");
			return true;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			return true;
		} else {
			activity.setItemBackground(iv_answer_number,
					R.drawable.setting_answer_num);
			activity.setItemBackground(moreButtonLayout,
					R.drawable.support_card_extend_bk);
			tv_answer_number.setTextColor(activity.getResources()
					.getColor(R.color.black));
		}
		return false;
	}

}
