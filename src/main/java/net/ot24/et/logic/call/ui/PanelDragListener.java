/*
 * Moves the floating panel with the finger by offsetting its window position by the distance
 * dragged since the touch began.
 */
package net.ot24.et.logic.call.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * 浮动面板拖动监听器
 */
final class PanelDragListener implements View.OnTouchListener {

    /**
     * Position of the window and raw screen position of the finger at ACTION_DOWN. Each move is
     * measured from these values.
     */
    int startX, startY, downRawX, downRawY;

    public boolean onTouch(View v, MotionEvent event) {
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downRawX = (int)event.getRawX(); downRawY = (int)event.getRawY();
                // Reads the shared layoutParams, so it relies on the panel being shown.
                startX = FloatingPanel.layoutParams.x; startY = FloatingPanel.layoutParams.y;
            } break;
            case MotionEvent.ACTION_MOVE: {
                int nNowX = (int)event.getRawX();
                int nNowY = (int)event.getRawY();
                // Raw coordinates are used because they do not change as the window moves. For
                // example, down at x 200 with the window at 340, then moving to x 260, gives
                // movedX 60 and a new x of 400.
                int movedX = nNowX - downRawX;
                int movedY = nNowY - downRawY;
                FloatingPanel.layoutParams.x=startX+movedX;
                FloatingPanel.layoutParams.y=startY+movedY;
                FloatingPanel.windowManager.updateViewLayout(FloatingPanel.panelView, FloatingPanel.layoutParams);  //刷新显示
            } break;
        }
        // Returns true for every event so that the view keeps receiving the move events after
        // ACTION_DOWN.
        return true;
    }
}
