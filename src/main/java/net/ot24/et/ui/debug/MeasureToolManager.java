/*
 * Singleton that holds at most one measure overlay: showOverlay adds one only when none is held,
 * and hideOverlay removes it and clears the reference.
 */
package net.ot24.et.ui.debug;

import android.view.View;

public class MeasureToolManager {

	private static MeasureToolManager instance = new MeasureToolManager();

	private MeasureToolManager() {

	}

	public static MeasureToolManager getInstance() {
		return instance;
	}

	View overlayView;

	public void showOverlay() {
		if (overlayView == null) {
			overlayView = OverlayWindows.showMeasureOverlay();
		}
	}

	public void hideOverlay() {
		OverlayWindows.removeOverlayView(overlayView);
		overlayView = null;
	}
}
