/*
 * Shows a call panel as a system-alert overlay window that the user can drag, and removes it
 * again. The window manager, layout params and view sit in static fields, so PanelDragListener can
 * move the panel and the close listeners can remove it. show replaces any panel already on screen.
 */
package net.ot24.et.logic.call.ui;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import net.ot24.et.utils.DeviceUtils;
import net.ot24.et.utils.ResourceIds;

/**
 * 可拖动的通话悬浮面板
 */
public class FloatingPanel {

    /**
     * Shared with PanelDragListener. layoutParams and panelView are null while no panel is shown.
     */
    static WindowManager windowManager;
    static WindowManager.LayoutParams layoutParams;

    static View panelView;

    /**
     * windowManager is assigned before hide is called, so removing an old panel uses a valid
     * manager.
     */
    public synchronized static void show() {
        windowManager = (WindowManager) DeviceUtils.getContext().getSystemService(Context.WINDOW_SERVICE);
        if (panelView != null) hide();
        panelView = createPanelView();
        layoutParams = createLayoutParams(panelView);
        panelView.setOnTouchListener(new PanelDragListener());
        windowManager.addView(panelView, layoutParams);
    }

    /**
     * Does nothing when no panel is shown, so calling it twice from both close listeners is
     * harmless.
     */
    public synchronized static void hide() {
        if (panelView != null) {
            windowManager.removeView(panelView);
            panelView = null;
            layoutParams = null;
        }
    }

    private static WindowManager.LayoutParams createLayoutParams(final View panelView) {
        final WindowManager.LayoutParams params =
                new WindowManager.LayoutParams();
        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        params.format = PixelFormat.RGBA_8888;
        // Not focusable and not touch-modal, so the panel never takes key focus and touches
        // outside it reach the windows behind.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        //Hint:设置对其原点为左上方。
        panelView.measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);
        params.width = panelView.getMeasuredWidth();
        params.height = panelView.getMeasuredHeight();
        // Centres the panel horizontally. For example, a 1080 px display with a 400 px panel gives
        // x = (1080 - 400) / 2 = 340.
        params.x = (windowManager.getDefaultDisplay().getWidth() - params.width) / 2;
        params.y = 50;
        params.gravity = Gravity.LEFT | Gravity.TOP;
        return params;
    }

    private static View createPanelView() {
        // Inflated without a parent, so the window manager becomes its parent in show.
        final View panelView = LinearLayout.inflate(
                DeviceUtils.getContext(), ResourceIds.getLayoutId("et_show_panel"), null
        );
        //此为事件注册代码
        final View closeButton =
                panelView.findViewById(ResourceIds.getViewId("show_panel_close"))
                ;
        final View panelLayout =
                panelView.findViewById(ResourceIds.getViewId("show_panel_close_layout"))
                ;
        //退出悬浮窗事件处理
        closeButton.setOnClickListener(new PanelCloseListener());
        panelLayout.setOnClickListener(new PanelLayoutListener());

        return panelView;
    }
}
