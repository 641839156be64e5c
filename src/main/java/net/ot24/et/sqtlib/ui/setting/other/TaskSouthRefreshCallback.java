/*
 * Completion handler for a request made by the task list screen. Success and error both end in
 * showTaskList, so the list appears either way, and an error also toasts the message. A cancel
 * does nothing.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import net.ot24.et.logic.request.RegOptionListener;
import net.ot24.et.utils.DebugLog;

class TaskSouthRefreshCallback implements RegOptionListener {

    final TaskSouthActivity activity;

    TaskSouthRefreshCallback(TaskSouthActivity taskSouthActivity) {
        activity = taskSouthActivity; 
    }
    
    @Override
    public void onError(String codeOfAction, String serverAction, String msg) {
        
        DebugLog.toastShort(activity, msg);
        activity.showTaskList();
    }

    @Override
    public void onCancel() {
        
    }

    @Override
    public void onRegOptionDone(String msg) {
        activity.showTaskList();
    }
}
