/*
 * Up button of the measure toolbar: each click moves the horizontal ruler one pixel up and redraws
 * it.
 */
package net.ot24.et.ui.debug;

import android.view.View;

final class MeasureMoveUpListener implements View.OnClickListener {
	final MeasureView measureView;

	MeasureMoveUpListener(MeasureView measureView) {
		this.measureView = measureView;
	}

	@Override
	public void onClick(View v) {
		measureView.moveLineUp();
	}
}
