/*
 * Dialog button listener that finishes MigrateActivity when pressed, whichever button index is
 * passed.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import android.content.DialogInterface;

class MigrateBackFinishListener implements DialogInterface.OnClickListener {

    final MigrateActivity activity;

    MigrateBackFinishListener(MigrateActivity migrateActivity) {
        activity = migrateActivity; 
    }

    @Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
