/*
 * Drags the measure overlay window. It keeps its own window params and view, stores the press
 * position of the finger and of the window, and on each move places the window by the total finger
 * offset.
 */
package net.ot24.et.ui.debug;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

final class MeasureDragListener implements View.OnTouchListener {
	final WindowManager.LayoutParams params;
	final View view;
	int startRawX, startRawY, startX, startY;

	MeasureDragListener(WindowManager.LayoutParams params, View view) {
		this.params = params;
		this.view = view;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// 获取相对屏幕的坐标，即以屏幕左上角为原点
		int x = (int) event.getRawX();
		int y = (int) event.getRawY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: // 捕获手指触摸按下动作
			startRawX = x;
			startRawY = y;
			startX = params.x;
			startY = params.y;
			break;
		case MotionEvent.ACTION_MOVE: // 捕获手指触摸移动动作
			// 获取手指移动的距离
			int movedX = x - startRawX;
			int movedY = y - startRawY;
			// Example: press at screen (200, 300) with the window at (540, 60); the finger at
			// (230, 280) puts the window at (570, 40).
			params.x = startX + movedX;
			params.y = startY + movedY;
			// 更新悬浮窗口位置
			OverlayWindows.windowManager.updateViewLayout(view, params);
			break;
		default:
			break;
		}
		// Consumes every event, so the move events keep coming.
		return true;
	}
}
