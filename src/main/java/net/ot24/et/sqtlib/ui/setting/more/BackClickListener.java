/*
 * Leaves the more-settings screen when the back control is clicked, by finishing the
 * MoreAppActivity given at construction.
 */
package net.ot24.et.sqtlib.ui.setting.more;

import android.view.View;

/**
 * 返回按钮 - 点击事件处理
 * 处理返回按钮的点击事件，实现页面返回功能
 */
class BackClickListener implements View.OnClickListener {

    final MoreAppActivity activity;
    BackClickListener(MoreAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
