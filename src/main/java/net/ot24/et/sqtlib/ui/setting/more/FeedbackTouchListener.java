/*
 * Handles touches on the feedback row of the more-settings screen. DOWN applies the pressed icon,
 * the pressed row background and white text. UP restores the normal icon, background and black
 * text, asks MoreAppActivity.startPage to open FeedbackActivity, and then logs event sqt076. All
 * view updates except the text colour go through the activity's setItemBackground. The listener
 * holds no state of its own beyond the views and activity it was constructed with.
 */
package net.ot24.et.sqtlib.ui.setting.more;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ot24.et.EtSdkManager;
import net.ot24.et.sqtlib.R;

/**
 * 问题反馈 - 触摸事件处理
 * 处理问题反馈按钮的触摸事件，实现按钮点击效果和页面跳转
 */
class FeedbackTouchListener implements View.OnTouchListener {

    final MoreAppActivity activity;

    final ImageView iv_feedback;

    final LinearLayout moreButtonLayout;

    final TextView tv_feedback;

    FeedbackTouchListener(MoreAppActivity moreAppActivity,
            ImageView problemFeedback, LinearLayout linearLayout,
            TextView textView) {
        activity = moreAppActivity;
        iv_feedback = problemFeedback;
        moreButtonLayout = linearLayout;
        tv_feedback = textView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning true here claims the gesture, which is what makes the later UP arrive at this
        // listener.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.setItemBackground(iv_feedback,
                    R.drawable.setting_feedback_click);
            activity.setItemBackground(moreButtonLayout,
                    R.drawable.support_card_extend_bk_click);
            tv_feedback.setTextColor(activity.getResources().getColor(R.color.white));
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // The look is restored before the page starts, so the row is back to normal when the
            // user returns.
            activity.setItemBackground(iv_feedback, R.drawable.setting_feedback);
            activity.setItemBackground(moreButtonLayout,
                    R.drawable.support_card_extend_bk);
            tv_feedback.setTextColor(activity.getResources()
                    .getColor(R.color.black));

            // 问题反馈页面
            activity.startPage(activity, FeedbackActivity.class);

            // 问题反馈点击统计
            EtSdkManager.deviceInfoProvider.logEvent(activity, "sqt076");
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        } else {
            activity.setItemBackground(iv_feedback, R.drawable.setting_feedback);
            activity.setItemBackground(moreButtonLayout,
                    R.drawable.support_card_extend_bk);
            tv_feedback.setTextColor(activity.getResources()
                    .getColor(R.color.black));
        }

        return false;
    }

}
