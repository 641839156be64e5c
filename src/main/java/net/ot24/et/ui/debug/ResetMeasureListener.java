/*
 * Mark button: each click stores the current ruler position as the white mark that the width and
 * height are measured from.
 */
package net.ot24.et.ui.debug;

import android.view.View;

final class ResetMeasureListener implements View.OnClickListener {
	final MeasureView measureView;

	ResetMeasureListener(MeasureView measureView) {
		this.measureView = measureView;
	}

	@Override
	public void onClick(View v) {
		measureView.saveMark();
	}
}
