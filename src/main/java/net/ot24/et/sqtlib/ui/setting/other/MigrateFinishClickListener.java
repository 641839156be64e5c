/*
 * Click handler that closes the given MigrateActivity by finishing it, whatever view was clicked.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import android.view.View;

class MigrateFinishClickListener implements View.OnClickListener {
	final MigrateActivity activity;
	
	MigrateFinishClickListener(MigrateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
