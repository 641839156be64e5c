/*
 * Left button of the measure toolbar: each click moves the vertical ruler one pixel left and
 * redraws it.
 */
package net.ot24.et.ui.debug;

import android.view.View;

final class MeasureMoveLeftListener implements View.OnClickListener {
	final MeasureView measureView;

	MeasureMoveLeftListener(MeasureView measureView) {
		this.measureView = measureView;
	}

	@Override
	public void onClick(View v) {
		measureView.moveLineLeft();
	}
}
