/*
 * Size button of the measure overlay: switches the window between full display size and 300 by 400
 * px, the size showMeasureOverlay starts with.
 */
package net.ot24.et.ui.debug;

import android.view.View;

final class ToggleSizeListener implements View.OnClickListener {
	final android.view.WindowManager.LayoutParams params;
	final View view;

	ToggleSizeListener(android.view.WindowManager.LayoutParams params,
			View view) {
		this.params = params;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		// Only the width is compared: on a 1080-wide display a width of 300 grows to full size,
		// and a width of 1080 returns to 300x400.
		if (params.width != OverlayWindows.windowManager.getDefaultDisplay()
				.getWidth()) {
			params.width = OverlayWindows.windowManager.getDefaultDisplay()
					.getWidth();
			params.height = OverlayWindows.windowManager.getDefaultDisplay()
					.getHeight();
		} else {
			params.width = 300;
			params.height = 400;
		}
		OverlayWindows.windowManager.updateViewLayout(view, params);
	}
}
