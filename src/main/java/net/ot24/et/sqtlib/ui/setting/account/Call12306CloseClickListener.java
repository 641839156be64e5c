/*
 * Finishes the owning Call12306 activity on click; the activity reference is set once in the
 * constructor.
 */
package net.ot24.et.sqtlib.ui.setting.account;

import android.view.View;

/**
 * Call12306 主窗口关闭监听器
 */
class Call12306CloseClickListener implements View.OnClickListener {
    final Call12306Activity activity;

    Call12306CloseClickListener(Call12306Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
