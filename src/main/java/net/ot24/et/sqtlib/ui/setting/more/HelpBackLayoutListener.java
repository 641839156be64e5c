/*
 * Closes the help screen when its title bar back area is tapped.
 */
package net.ot24.et.sqtlib.ui.setting.more;

import android.view.View;

/**
 * 标题栏返回区域 - 点击后关闭页面
 */
class HelpBackLayoutListener implements View.OnClickListener {

    final HelpActivity activity;

    HelpBackLayoutListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
