/*
 * Removes the floating panel when its layout area is tapped.
 */
package net.ot24.et.logic.call.ui;

import android.view.View;

/**
 * 悬浮面板布局监听
 */
final class PanelLayoutListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        //退出悬浮窗事件处理
        FloatingPanel.hide();
    }
}
