/*
 * Button listener for the gift-success dialog from TaskDetailLoginCallback. Its click body is
 * empty, so the already updated screen stays as it is.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import android.content.DialogInterface;

class TaskDetailDismissListener implements DialogInterface.OnClickListener {

    final TaskDetailLoginCallback callback;

    TaskDetailDismissListener(TaskDetailLoginCallback taskDetailLoginCallback) {
        callback = taskDetailLoginCallback; 
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
       
    }

}
