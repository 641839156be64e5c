/*
 * Each message puts the next entry of callItems into the title, cycling back to the first, or
 * shows a fixed prompt when the list is empty.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import android.os.Handler;
import android.os.Message;

import net.ot24.et.sqtlib.R;
import net.ot24.et.utils.DebugLog;

/**
 * Updates the title text with the next service item.
 */
class CallCountTextHandler extends Handler {
	final CallCount counter;

	CallCountTextHandler(CallCount counter) {
		this.counter = counter;
	}

	@Override
	public void handleMessage(Message msg) {
		DebugLog.logValues(counter.callItems.size());

		if (counter.callItems.size() <= 0) {
			counter.titleText.setText(counter.getString(R.string.call_count_text));
		} else {
			counter.titleText.setText(counter.callItems.get(counter.callCounter));
			counter.callCounter++;
			// Wraps the index after the last item: with three items, index 2 is shown, becomes 3,
			// and resets to 0.
			if (counter.callCounter > counter.callItems.size() - 1) {
				counter.callCounter = 0;
			}
		}
	}
}
