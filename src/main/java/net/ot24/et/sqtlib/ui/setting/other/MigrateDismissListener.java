/*
 * Dialog button listener for MigrateActivity whose click body is empty, so pressing it runs no
 * code of its own.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import android.content.DialogInterface;

class MigrateDismissListener implements DialogInterface.OnClickListener {

    final MigrateActivity activity;

    MigrateDismissListener(MigrateActivity migrateActivity) {
        activity = migrateActivity; 
    }

    @Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
