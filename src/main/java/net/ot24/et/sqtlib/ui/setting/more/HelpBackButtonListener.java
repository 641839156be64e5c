/*
 * Closes the help screen when its back button is tapped.
 */
package net.ot24.et.sqtlib.ui.setting.more;

import android.view.View;

/**
 * 返回按钮 - 点击后关闭页面
 */
class HelpBackButtonListener implements View.OnClickListener {

    final HelpActivity activity;

    HelpBackButtonListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
