/*
 * Click handler that finishes the activity held by a BackgroundGuidePager, read from its
 * package-private field at click time.
 */
package net.ot24.et.sqtlib.ui.guide;

import android.view.View;

class BackgroundFinishListener implements android.view.View.OnClickListener {

	BackgroundGuidePager pagerAdapter;

	BackgroundFinishListener(BackgroundGuidePager adapter) {
		pagerAdapter = adapter;
	}

	@Override
	public void onClick(View v) {
		pagerAdapter.activity.finish();
	}

}
