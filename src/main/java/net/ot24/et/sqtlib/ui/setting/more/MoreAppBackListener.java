/*
 * Click listener that finishes the held MoreAppActivity on any click, closing that screen.
 */
package net.ot24.et.sqtlib.ui.setting.more;

import android.view.View;

class MoreAppBackListener implements View.OnClickListener {
	final MoreAppActivity activity;

	MoreAppBackListener(MoreAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
