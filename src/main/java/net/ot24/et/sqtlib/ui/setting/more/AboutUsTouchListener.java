/*
 * Gives the about-us row of the more-settings screen a pressed look while touched, and opens
 * AboutUsActivity when the finger lifts. The row layout, icon and label come from MoreAppActivity,
 * whose setItemBackground helper swaps their drawables. DOWN shows the pressed drawables and white
 * text. UP restores the normal drawables and black text, starts the page and logs a click event.
 * MOVE is ignored, and any other action restores the normal look.
 */
package net.ot24.et.sqtlib.ui.setting.more;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ot24.et.EtSdkManager;
import net.ot24.et.sqtlib.R;

/**
 * 关于我们 - 触摸事件处理
 * 处理关于我们按钮的触摸事件，实现按钮点击效果和页面跳转
 */
class AboutUsTouchListener implements View.OnTouchListener {

    final MoreAppActivity activity;

    final LinearLayout moreButtonLayout;

    final ImageView iv_about_us;

    final TextView tv_about_us;

    AboutUsTouchListener(MoreAppActivity activity, LinearLayout aboutUsLayout,
            ImageView ivAboutUs, TextView tvAboutUs) {
        this.activity = activity;
        moreButtonLayout = aboutUsLayout;
        iv_about_us = ivAboutUs;
        tv_about_us = tvAboutUs;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning true for DOWN is what lets this listener receive the later MOVE and UP events
        // of the same gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.setItemBackground(moreButtonLayout,
                    R.drawable.support_card_extend_bk_click);
            activity.setItemBackground(iv_about_us,
                    R.drawable.setting_about_us_click);
            tv_about_us.setTextColor(activity.getResources().getColor(
                    R.color.white));
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            moreButtonLayout.setBackgroundResource(R.drawable.support_card_extend_bk);
            activity.setItemBackground(iv_about_us, R.drawable.setting_about_us);
            tv_about_us.setTextColor(activity.getResources().getColor(
                    R.color.black));

            // Opened with an explicit Intent on the MoreAppActivity context, and the event code is
            // logged after the start request.
            Intent intent = new Intent(activity, AboutUsActivity.class);
            activity.startActivity(intent);

            // 关于我们点击统计
            EtSdkManager.deviceInfoProvider.logEvent(activity, "sqt079");
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        } else {
            activity.setItemBackground(moreButtonLayout,
                    R.drawable.support_card_extend_bk);
            activity.setItemBackground(iv_about_us, R.drawable.setting_about_us);
            tv_about_us.setTextColor(activity.getResources().getColor(
                    R.color.black));
        }
        return false;
    }

}
