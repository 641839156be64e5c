/*
 * View click handler that finishes MigrateActivity, closing the migration screen from whichever
 * view it is attached to.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import android.view.View;

class MigrateFinishListener implements View.OnClickListener {

    final MigrateActivity activity;

    MigrateFinishListener(MigrateActivity migrateActivity) {
        activity = migrateActivity; 
    }

    @Override
	public void onClick(View v) {
		activity.finish();
	}
}
