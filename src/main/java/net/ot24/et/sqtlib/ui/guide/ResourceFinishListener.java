/*
 * Click handler that finishes the activity held by a ResourceGuidePager, looked up through its
 * field at click time.
 */
package net.ot24.et.sqtlib.ui.guide;

import android.view.View;

class ResourceFinishListener implements android.view.View.OnClickListener {

	ResourceGuidePager pagerAdapter;

	ResourceFinishListener(ResourceGuidePager adapter) {
		pagerAdapter = adapter;
	}

	@Override
	public void onClick(View v) {
		pagerAdapter.activity.finish();
	}

}
