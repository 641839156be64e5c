/*
 * Static helper that creates and removes two debug windows floating over other apps through the
 * system WindowManager: a log text view and the measure tool. Both are added as non-focusable,
 * non-touch-modal windows with top-left gravity, starting half a screen width across and 20 dp
 * down. The log window's view and params live in static fields that LogDragListener edits; the
 * measure window's params are held by its listeners. windowManager is set again on each show and
 * is used by every remove and drag.
 */
package net.ot24.et.ui.debug;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.ot24.et.utils.DisplayUtils;
import net.ot24.et.utils.DeviceUtils;
import net.ot24.et.utils.ResourceIds;

public class OverlayWindows {
	/**
	 * At most one log window exists; a new show removes the previous one first.
	 */
	static TextView overlayLog;
	static WindowManager windowManager;
	// WindowManager系统的布局参数
	static WindowManager.LayoutParams overlayParams;

	// 用于保存布局方向的位置
	static int rotation = 10;

	/**
	 * Static synchronized methods lock on the class, so a show and a remove cannot interleave.
	 */
	public synchronized static TextView showLogOverlay() {
		windowManager = (WindowManager) DeviceUtils.getContext()
				.getSystemService(Context.WINDOW_SERVICE);

		if (overlayLog != null) {
			removeLogOverlay();
		}
		overlayLog = createLogView();
		// The params depend on the window manager fetched just above, so they are built after it.
		overlayParams = createLayoutParams(overlayLog);
		// 为悬浮窗口添加拖动事件
		overlayLog.setOnTouchListener(new LogDragListener());
		// Overlay windows need the overlay permission; without it addView throws.
		windowManager.addView(overlayLog, overlayParams);

		return overlayLog;
	}

	public synchronized static void removeLogOverlay() {
		if (overlayLog != null) {
			windowManager.removeView(overlayLog);
			overlayLog = null;
			// The params are cleared with the view, so nothing keeps the old window's layout.
			overlayParams = null;
		}
	}

	private static WindowManager.LayoutParams createLayoutParams(View view) {
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		// 设置窗口显示类型
		params.type = overlayType();
		// 设置窗口背景透明
		params.format = PixelFormat.RGBA_8888;

		// 设置焦点设置：FLAG_NOT_FOCUSABLE + FLAG_NOT_TOUCH_MODAL窗口不获得焦点
		params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

		view.measure(View.MeasureSpec.UNSPECIFIED,
				View.MeasureSpec.UNSPECIFIED);

		// On a display 1080 px wide, the window is 540 px wide at x = 540, so it covers the right
		// half.
		int width = windowManager.getDefaultDisplay().getWidth() / 2;
		params.width = width;

		params.height = DisplayUtils.dipToPx(DeviceUtils.getContext(), 100f);

		// 设置显示位置与坐标

		// 该X坐标是相对于原点的实际坐标
		params.x = windowManager.getDefaultDisplay().getWidth() / 2;
		// 该Y坐标是相对于原点的预留20dp的基础坐标
		params.y = DisplayUtils.dipToPx(DeviceUtils.getContext(), 20f);

		// 是窗口依靠某个位置
		params.gravity = Gravity.LEFT | Gravity.TOP;

		return params;
	}

	/** TYPE_SYSTEM_ALERT; from Android 8 apps must use TYPE_APPLICATION_OVERLAY instead. */
	private static int overlayType() {
		return Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
				: WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
	}

	private static TextView createLogView() {
		TextView logView = new TextView(DeviceUtils.getContext());
		// Alpha 200 of 255 gives a mostly opaque black behind the white text.
		logView.setBackgroundColor(Color.argb(200, 0, 0, 0));
		logView.setTextColor(Color.WHITE);
		return logView;
	}

	private static View createMeasureView() {
		LayoutInflater inflater = LayoutInflater.from(DeviceUtils.getContext());
		// Inflated without a parent, so the root's layout attributes are not applied here; the
		// window params set its size instead.
		RelativeLayout v = (RelativeLayout) inflater.inflate(
				ResourceIds.getLayoutId("et_measuretool"), null);
		return v;
	}

	/**
	 * Builds the measure overlay: the inflated frame, a full-size MeasureView with the button bar
	 * on top, and window params. It then wires the drag, size, rotate, close, mark and arrow
	 * buttons and adds the window. It makes no single-instance check; MeasureToolManager guards
	 * that.
	 */
	public synchronized static View showMeasureOverlay() {
		windowManager = (WindowManager) DeviceUtils.getContext()
				.getSystemService(Context.WINDOW_SERVICE);
		View view = createMeasureView();
		// 初始化并将画尺添加到
		MeasureView lineView = new MeasureView(DeviceUtils.getContext());
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		lineView.setLayoutParams(params);
		RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// The bar starts at the top edge; RotateLayoutListener later moves it using these same
		// params.
		btnParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		LayoutInflater inflater = LayoutInflater.from(DeviceUtils.getContext());
		LinearLayout bar = (LinearLayout) inflater.inflate(
				ResourceIds.getLayoutId("et_measuretool_bar"), null);
		RelativeLayout rl = (RelativeLayout) view.findViewById(ResourceIds.getViewId("lineView"));
		// The ruler is added before the bar, so the bar is drawn above it and stays clickable.
		rl.addView(lineView);
		rl.addView(bar, btnParams);

		lineView.invalidate();

		WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
		// 设置窗口显示类型
		mParams.type = overlayType();
		// 设置窗口背景透明
		mParams.format = PixelFormat.RGBA_8888;

		// 设置焦点设置：FLAG_NOT_FOCUSABLE + FLAG_NOT_TOUCH_MODAL窗口不获得焦点
		mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

		// 300 by 400 px matches the small size that ToggleSizeListener returns to.
		mParams.width = 300;

		mParams.height = 400;

		// 设置显示位置与坐标

		// 该X坐标是相对于原点的实际坐标
		mParams.x = windowManager.getDefaultDisplay().getWidth() / 2;
		// 该Y坐标是相对于原点的预留20dp的基础坐标
		mParams.y = DisplayUtils.dipToPx(DeviceUtils.getContext(), 20f);

		// 是窗口依靠某个位置
		mParams.gravity = Gravity.LEFT | Gravity.TOP;

		// 为悬浮窗口添加拖动事件
		view.setOnTouchListener(new MeasureDragListener(mParams, view));

		// Alpha 50 gives only a light tint, so the screen underneath stays readable.
		view.setBackgroundColor(Color.argb(50, 0, 0, 0));

		// 初始化并监听按钮事件
		// 切换大小
		view.findViewById(ResourceIds.getViewId("measuretool_control_change")).setOnClickListener(
				new ToggleSizeListener(mParams, view));

		// 旋转布局
		view.findViewById(ResourceIds.getViewId("measuretool_control_rotate"))
				.setOnClickListener(new RotateLayoutListener(rl, bar, btnParams));

		// 关闭画尺
		view.findViewById(ResourceIds.getViewId("measuretool_control_close")).setOnClickListener(
				new CloseOverlayListener());

		// 保存标记
		view.findViewById(ResourceIds.getViewId("measuretool_control_next")).setOnClickListener(
				new ResetMeasureListener(lineView));

		// 上
		view.findViewById(ResourceIds.getViewId("measuretool_control_up")).setOnClickListener(
				new MeasureMoveUpListener(lineView));

		// 下
		view.findViewById(ResourceIds.getViewId("measuretool_control_down")).setOnClickListener(
				new MeasureMoveDownListener(lineView));

		// 左
		view.findViewById(ResourceIds.getViewId("measuretool_control_left")).setOnClickListener(
				new MeasureMoveLeftListener(lineView));

		// 右
		view.findViewById(ResourceIds.getViewId("measuretool_control_right")).setOnClickListener(
				new MeasureMoveRightListener(lineView));

		// The window is added last, after every button has its listener.
		windowManager.addView(view, mParams);

		return view;
	}

	/**
	 * A null view is ignored, so hiding twice does no harm; it uses the window manager from the
	 * latest show.
	 */
	public static synchronized void removeOverlayView(View view) {
		if (view != null) {
			windowManager.removeView(view);
		}
	}
}
