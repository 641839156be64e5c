/*
 * Down button of the measure toolbar: each click moves the horizontal ruler one pixel down and
 * redraws it.
 */
package net.ot24.et.ui.debug;

import android.view.View;

final class MeasureMoveDownListener implements View.OnClickListener {
	final MeasureView measureView;

	MeasureMoveDownListener(MeasureView measureView) {
		this.measureView = measureView;
	}

	@Override
	public void onClick(View v) {
		measureView.moveLineDown();
	}
}
