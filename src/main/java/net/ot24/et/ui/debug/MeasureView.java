/*
 * On-screen ruler for measuring in pixels and dp. A green horizontal line and a red vertical line
 * follow lineX and lineY, which are moved by dragging or by one-pixel button steps. saveMark
 * copies that position to a white pair of lines. onDraw prints both positions and the width and
 * height between the mark and the rulers in px and dp.
 */
package net.ot24.et.ui.debug;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import net.ot24.et.utils.DisplayUtils;
import net.ot24.et.utils.DeviceUtils;

/**
 * 测量工具Java部分
 */
class MeasureView extends View {
	public MeasureView(Context context) {
		super(context);
	}

	//两个标尺的坐标，即绿色/红色标尺的坐标
	public float lineX = 10;
	public float lineY = 10;

	//保存的标尺坐标，即白色标尺的坐标
	public float markX = -10;
	/**
	 * The mark starts at -10, which puts both white lines outside the canvas until the first save.
	 */
	public float markY = -10;

	//保存标记
	public void saveMark() {
		markX = lineX;
		markY = lineY;
	}

	// 上下左右移动标尺
	public void moveLineUp() {
		lineY -= 1;
		invalidate();
	}

	public void moveLineDown() {
		lineY += 1;
		invalidate();
	}

	public void moveLineLeft() {
		lineX -= 1;
		invalidate();
	}

	public void moveLineRight() {
		lineX += 1;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint p = new Paint();

		p.setColor(Color.GREEN);
		// 画横向绿色标尺
		canvas.drawLine(0, lineY, 1500 + lineX, 1 + lineY, p);
		p.setTextSize(20);
		//显示像素和DP数
		canvas.drawText("Y: px=" + lineY + " dp="+ DisplayUtils.pxToDip(DeviceUtils.getContext(), lineY),
				20, 20, p);

		p.setColor(Color.RED);
		// 画纵向红色标尺
		canvas.drawLine(5 + lineX, 0, 6 + lineX, 1500 + lineY, p);
		p.setTextSize(20);
		//显示像素和DP数
		canvas.drawText("X: px=" + (5 + lineX) + " dp="+ DisplayUtils.pxToDip(DeviceUtils.getContext(), (5 + lineX)),
				20, 40, p);

		p.setColor(Color.WHITE);

		canvas.drawLine(0, markY, 1500 + markX, 1 + markY, p);
		canvas.drawLine(5 + markX, 0, 6 + markX, 1500 + markY, p);

		// Mark minus ruler: mark (100, 200) with rulers at (40, 50) gives width 60 and height 150;
		// the values are negative when the rulers lie past the mark.
		canvas.drawText("PX width=" + (markX - lineX) + " height= " + (markY - lineY) , 20, 60, p);
		canvas.drawText("DP width=" + DisplayUtils.pxToDip(DeviceUtils.getContext(), (markX - lineX)) + " height= " + DisplayUtils.pxToDip(DeviceUtils.getContext(), (markY - lineY)) , 20, 80, p);
	}

	// 拖动用的像素基础坐标
	int downRawX, downRawY, downX, downY;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 获取相对屏幕的坐标，即以屏幕左上角为原点
		int x = (int) event.getRawX();
		int y = (int) event.getRawY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: // 捕获手指触摸按下动作
			//按下的坐标
			downRawX = x;
			downRawY = y;
			//标尺当前的基础坐标
			downX = (int) lineX;
			// The base is saved on press, so each move applies the total finger offset instead of
			// adding up per-event steps; the cast drops any fraction.
			downY = (int) lineY;
			break;
		case MotionEvent.ACTION_MOVE: // 捕获手指触摸移动动作
			// 获取手指移动的距离
			int movedX = x - downRawX;
			int movedY = y - downRawY;
			//标尺当前的基础坐标加上标尺移动的距离，则得到了标尺现在的坐标
			lineX = downX + movedX;
			lineY = downY + movedY;
			// 更新标尺位置
			invalidate();
			break;
		default:
			break;
		}
		// Returning true keeps the move events of the drag coming to this view.
		return true;
	}

}
