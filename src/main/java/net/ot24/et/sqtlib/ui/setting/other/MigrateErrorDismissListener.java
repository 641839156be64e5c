/*
 * Button listener for migration error dialogs with codes other than 302. Its click does nothing,
 * which leaves MigrateActivity open for a retry.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import android.content.DialogInterface;

class MigrateErrorDismissListener implements DialogInterface.OnClickListener {

    final MigrateCallback callback;

    MigrateErrorDismissListener(MigrateCallback migrateCallback) {
        callback = migrateCallback; 
    }

    @Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
