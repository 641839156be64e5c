/*
 * Button listener for the migration error dialog shown on code 302. Pressing it finishes the
 * activity reached through the stored MigrateCallback.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import android.content.DialogInterface;

class MigrateErrorFinishListener implements DialogInterface.OnClickListener {

    final MigrateCallback callback;

    MigrateErrorFinishListener(MigrateCallback migrateCallback) {
        callback = migrateCallback; 
    }
    
	@Override
	public void onClick(DialogInterface dialog, int which) {
		callback.activity.finish();
	}
}
