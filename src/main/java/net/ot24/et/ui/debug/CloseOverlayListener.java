/*
 * Close button of the measure overlay; it removes the overlay through the shared manager.
 */
package net.ot24.et.ui.debug;

import android.view.View;

final class CloseOverlayListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		MeasureToolManager.getInstance().hideOverlay();
	}
}
