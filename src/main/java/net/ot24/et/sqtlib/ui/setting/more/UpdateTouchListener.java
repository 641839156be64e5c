/*
 * Handles touches on the check-update row of the more-settings screen. DOWN shows the pressed row
 * background, the pressed icon and white text. UP restores the normal look, clears the activity's
 * stored update info, starts a new check and logs event sqt078. MOVE is consumed without change,
 * and any other action resets the row. The listener keeps no state beyond the activity and the
 * three views given to its constructor.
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
 * 检查更新事件 - 触摸事件处理
 * 处理检查更新按钮的触摸事件，实现按钮点击效果和版本检查功能
 */
class UpdateTouchListener implements View.OnTouchListener {

    final MoreAppActivity activity;

    final LinearLayout moreButton_check_update;

    final ImageView iv_check_update;

    final TextView tv_check_update;

    UpdateTouchListener(MoreAppActivity activity, LinearLayout checkUpdate,
            ImageView ivCheckUpdate, TextView tvCheckUpdate) {
        this.activity = activity;
        moreButton_check_update = checkUpdate;
        iv_check_update = ivCheckUpdate;
        tv_check_update = tvCheckUpdate;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning true on DOWN is what lets the UP that triggers the check arrive here.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.setItemBackground(moreButton_check_update,
                    R.drawable.support_card_extend_bk_click);
            activity.setItemBackground(iv_check_update,
                    R.drawable.setting_update_click);
            tv_check_update.setTextColor(activity.getResources().getColor(
                    R.color.white));
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            moreButton_check_update
                    .setBackgroundResource(R.drawable.support_card_extend_bk);
            activity.setItemBackground(iv_check_update, R.drawable.setting_update);
            tv_check_update.setTextColor(activity.getResources().getColor(
                    R.color.black));

            // Whatever clearUpdateInfo resets is reset before checkUpdate runs, and this order
            // repeats on every release.
            activity.clearUpdateInfo();
            activity.checkUpdate();

            // 检查更新点击
            EtSdkManager.deviceInfoProvider.logEvent(activity, "sqt078");
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        } else {
            // CANCEL and other action values restore the normal look without checking, and return
            // false.
            activity.setItemBackground(moreButton_check_update,
                    R.drawable.support_card_extend_bk);
            activity.setItemBackground(iv_check_update, R.drawable.setting_update);
            tv_check_update.setTextColor(activity.getResources().getColor(
                    R.color.black));
        }
        return false;
    }

}
