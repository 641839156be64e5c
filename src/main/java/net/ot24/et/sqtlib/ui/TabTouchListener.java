/*
 * Touch handler that, while the main activity's slide host shows the DIAL tab, toggles the dial
 * pad on a press and consumes that event; every other touch returns false so normal handling
 * continues.
 */
package net.ot24.et.sqtlib.ui;

import android.view.MotionEvent;
import android.view.View;

import net.ot24.et.sqtlib.ui.nav.Tab;

/**
 * 触摸事件
 *
 */
class TabTouchListener implements View.OnTouchListener {

	private final MainActivity activity;

    TabTouchListener(MainActivity activity) {
        this.activity = activity;
    }

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		/**
		 * 如果现在在拨号页面
		 */
		if (activity.slideHost.getCurrentTabTag().equals(Tab.DIAL.name())) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				activity.toggleDialPad();
				return true;
			}
		}
		return false;
	}
}
