/*
 * Click handler that closes the activity held by an AdapterGuidePager, reading the pager's
 * package-private field when the click happens.
 */
package net.ot24.et.sqtlib.ui.guide;

import android.view.View;

class AdapterFinishListener implements android.view.View.OnClickListener {

	AdapterGuidePager pagerAdapter;

	AdapterFinishListener(AdapterGuidePager adapter) {
		pagerAdapter = adapter;
	}

	@Override
	public void onClick(View v) {
		pagerAdapter.activity.finish();
	}

}
