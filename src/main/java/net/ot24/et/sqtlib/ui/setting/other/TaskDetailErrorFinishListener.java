/*
 * Button listener for the error dialog shown by TaskDetailDataCallback. Pressing it finishes
 * TaskDetailActivity, reached through the stored callback.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import android.content.DialogInterface;

class TaskDetailErrorFinishListener implements DialogInterface.OnClickListener {

    final TaskDetailDataCallback callback;

    TaskDetailErrorFinishListener(TaskDetailDataCallback taskDetailDataCallback) {
        callback = taskDetailDataCallback; 
        
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.activity.finish();
    }
}
