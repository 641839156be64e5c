/*
 * Request handler for the task list screen that acts only on success, refreshing the list adapter.
 * Errors and cancellation are ignored, so the list stays as it was.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import net.ot24.et.logic.request.RegOptionListener;

class TaskSouthRetryCallback implements RegOptionListener {

    final TaskSouthActivity activity;

    TaskSouthRetryCallback(TaskSouthActivity taskSouthActivity) {
        activity = taskSouthActivity; 
    }
    
    @Override
    public void onError(String codeOfAction, String serverAction, String msg) {
        
    }

    @Override
    public void onCancel() {
        
    }

    @Override
    public void onRegOptionDone(String msg) {
        // Refresh List
        activity.refreshAdapter();
    }
}
