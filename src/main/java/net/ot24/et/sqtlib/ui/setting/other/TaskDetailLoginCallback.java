/*
 * Handles the reply to a gift claim from the task detail screen. An error only shows the server
 * message as a short toast. Success marks the task claimed and confirms it in a tip dialog.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.request.TaskGiftListener;
import net.ot24.et.logic.TrackingEvent;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.dialog.DialogHelper;
import net.ot24.et.utils.DebugLog;

class TaskDetailLoginCallback implements TaskGiftListener {

    final TaskDetailActivity activity;

    TaskDetailLoginCallback(TaskDetailActivity taskDetailActivity) {
        activity = taskDetailActivity; 
    }
    
    @Override
    public void onError(String codeOfAction, String serverAction, String msg) {
        DebugLog.toastShort(activity.context, msg);
    }

    @Override
    public void onCancel() {
        
    }

    @Override
    public void onGiftReceived(String codeOfAction, String msg) {
        
        //Successful acquisition of gift, refresh UI, displays the status after acquiring reward 2  
        activity.setResult(2);
        // Result code 2 goes back to whoever started this activity. The local status is set before
        // updateStatusButton reads it, so the button reflects the claimed state.
        activity.task.setStatus("2"); 
        activity.updateStatusButton(); 
        
        EtSdkManager.dialogManager.showPage(
                TrackingEvent.MainActivity_HandleLoginAuto_onError_301.ordinal(),
                new DialogHelper(activity.context)
                    .setTitle(activity.getString(R.string.common_tip))
                    .setMessage(activity.getString(R.string.task_success))
                    .showWithListener(
                        new TaskDetailDismissListener(this)));
    }
    
}
