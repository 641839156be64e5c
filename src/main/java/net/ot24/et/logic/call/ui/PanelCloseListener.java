/*
 * Removes the floating panel when its close button is tapped.
 */
package net.ot24.et.logic.call.ui;

import android.view.View;

/**
 * 悬浮面板关闭按钮监听
 */
final class PanelCloseListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        //退出悬浮窗事件处理
        FloatingPanel.hide();
    }
}
