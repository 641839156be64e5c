/*
 * Drags the floating log overlay. On press it stores the finger's screen position and the window's
 * position; on each move it sets the window to that start position plus the finger's offset and
 * relays out the view. It edits the static params and view in OverlayWindows, so it works only
 * while the log overlay is shown.
 */
package net.ot24.et.ui.debug;

import android.view.MotionEvent;
import android.view.View;

final class LogDragListener implements View.OnTouchListener {
	int startRawX, startRawY, startX, startY;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// 获取相对屏幕的坐标，即以屏幕左上角为原点
		int x = (int) event.getRawX();
		int y = (int) event.getRawY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: // 捕获手指触摸按下动作
			startRawX = x;
			startRawY = y;
			startX = OverlayWindows.overlayParams.x;
			startY = OverlayWindows.overlayParams.y;
			break;
		case MotionEvent.ACTION_MOVE: // 捕获手指触摸移动动作
			// 获取手指移动的距离
			int movedX = x - startRawX;
			int movedY = y - startRawY;
			OverlayWindows.overlayParams.x = startX + movedX;
			OverlayWindows.overlayParams.y = startY + movedY;
			// 更新悬浮窗口位置
			OverlayWindows.windowManager.updateViewLayout(
					OverlayWindows.overlayLog, OverlayWindows.overlayParams);
			break;
		default:
			break;
		}
		// Returning true claims the gesture, so the move events keep arriving here.
		return true;
	}
}
