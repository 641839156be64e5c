/*
 * Toggles the counter between running and paused, with isResumed as the single flag that both
 * branches read and flip.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import android.view.View;

import net.ot24.et.sqtlib.R;

/**
 * Handles start/pause toggle for the call counter.
 */
class CallCountToggleClick implements View.OnClickListener {
	final CallCount counter;

	CallCountToggleClick(CallCount counter) {
		this.counter = counter;
	}

	@Override
	public void onClick(View v) {
		// Pausing clears both animations and removes the pending hide and tick callbacks, so
		// neither runs while paused.
		if (counter.isResumed) {
			counter.mainImage.clearAnimation();
			counter.starImage.clearAnimation();
			counter.handler.removeCallbacks(counter.hideRunnable);
			counter.countHandler.removeCallbacks(counter.tickRunnable);
			counter.startButton.setText(counter.getString(R.string.call_count_start));
			counter.isResumed = false;
		} else {
			// Resuming schedules hideRunnable three seconds out and tickRunnable at once.
			counter.starImage.startAnimation(counter.alphaAnimation);
			counter.mainImage.startAnimation(counter.rotateAnimation);
			counter.handler.postDelayed(counter.hideRunnable, 3000L);
			counter.countHandler.postDelayed(counter.tickRunnable, 0L);
			counter.isResumed = true;
			counter.startButton.setText(counter.getString(R.string.call_count_pause));
		}
	}
}
