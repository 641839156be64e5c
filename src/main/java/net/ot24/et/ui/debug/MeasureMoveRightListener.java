/*
 * Right button of the measure toolbar: each click moves the vertical ruler one pixel right and
 * redraws it.
 */
package net.ot24.et.ui.debug;

import android.view.View;

final class MeasureMoveRightListener implements View.OnClickListener {
	final MeasureView measureView;

	MeasureMoveRightListener(MeasureView measureView) {
		this.measureView = measureView;
	}

	@Override
	public void onClick(View v) {
		measureView.moveLineRight();
	}
}
