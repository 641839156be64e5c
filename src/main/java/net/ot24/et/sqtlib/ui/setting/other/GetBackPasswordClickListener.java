/*
 * Opens the password-recovery input dialog from the migration screen.
 * GetBackPasswordDialogCallback handles the confirmed input and reaches the activity back through
 * this listener.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import android.view.View;

import net.ot24.et.EtSdkManager;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.dialog.DialogHelper;

class GetBackPasswordClickListener implements View.OnClickListener {

    final MigrateActivity activity;

    GetBackPasswordClickListener(MigrateActivity migrateActivity) {
        activity = migrateActivity; 
    }

    @Override
    public void onClick(View v) {
        String defInput = activity.accountInput.getText().toString();
        // In upgrade mode the hint is left blank instead of echoing what is typed in the account
        // field.
        if (activity.isUpgrade) {
            defInput = "";
        }
        // The dialog is shown under page id 0. The one-element string array is passed to
        // showInputDialog together with the validating callback.
        EtSdkManager.dialogManager.showPage(
                0,
                new DialogHelper(activity.context, false)
                    .setTitle(activity.getString(R.string.setting_getback_password))
                    .setHint(defInput)
                    .setTextSize(17.0f)
                    .showInputDialog(new GetBackPasswordDialogCallback(this),
                    new String[] {
                        activity.getString(R.string.register_name_input)
                    }));
    }
}
