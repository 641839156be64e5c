/*
 * Handles touches on the help row of the more-settings screen. DOWN shows the pressed drawables
 * and white text. UP restores the normal look and opens one of two help pages, chosen by the
 * device model reported by MoreAppActivity.getDeviceModel, then logs event sqt077. MOVE is
 * consumed unchanged, and any other action resets the row.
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
import net.ot24.et.utils.StringUtils;

/**
 * 功能指南 - 触摸事件处理
 * 处理功能指南按钮的触摸事件，实现按钮点击效果和页面跳转
 */
class HelpTouchListener implements View.OnTouchListener {

    final MoreAppActivity activity;

    final ImageView iv_help;

    final LinearLayout moreButtonLayout;

    final TextView tv_help;

    HelpTouchListener(MoreAppActivity activity, ImageView ivHelp,
            LinearLayout container, TextView tvHelp) {
        this.activity = activity;
        iv_help = ivHelp;
        moreButtonLayout = container;
        tv_help = tvHelp;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning true on DOWN keeps the gesture's later events coming to this listener.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.setItemBackground(iv_help, R.drawable.setting_help_click);
            activity.setItemBackground(moreButtonLayout,
                    R.drawable.support_card_extend_bk_click);
            tv_help.setTextColor(activity.getResources().getColor(R.color.white));
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // On UP, the row background is set on the layout itself and the icon goes through
            // setItemBackground, restoring both before any page starts.
            moreButtonLayout.setBackgroundResource(R.drawable.support_card_extend_bk);
            activity.setItemBackground(iv_help, R.drawable.setting_help);
            tv_help.setTextColor(activity.getResources().getColor(
                    R.color.black));

            // 功能指南页面，C8500 机型使用简化版
            if (StringUtils.isEqual("C8500", MoreAppActivity.getDeviceModel())) {
                // Taken only when the model string equals "C8500"; for example, any other model
                // value goes to the else branch and HelpActivity.
                Intent intent = new Intent(activity, HelpSimpleActivity.class);
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent(activity, HelpActivity.class);
                activity.startActivity(intent);
            }

            // 功能指南点击统计
            EtSdkManager.deviceInfoProvider.logEvent(activity, "sqt077");
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        } else {
            // For CANCEL and other actions, the icon background is set directly on the view, while
            // the row goes through the activity helper.
            iv_help.setBackgroundResource(R.drawable.setting_help);
            activity.setItemBackground(moreButtonLayout, R.drawable.support_card_extend_bk);
            tv_help.setTextColor(activity.getResources().getColor(
                    R.color.black));
        }

        return false;
    }

}
