package net.ot24.et.sqtlib.ui.setting.other;

import android.view.View;

/**
 * Handles the close button of the counter screen.
 */
class CallCountCloseClick implements View.OnClickListener {
	/**
	 * Close button listener that finishes the counter screen.
	 */
	final CallCount counter;

	CallCountCloseClick(CallCount counter) {
		this.counter = counter;
	}

	@Override
	public void onClick(View v) {
		counter.finish();
	}
}
