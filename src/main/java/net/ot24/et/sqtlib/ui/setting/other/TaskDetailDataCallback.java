/*
 * Fills the task detail screen when the task request returns. It does not use the list it
 * receives; instead it reloads the task with the activity's taskId from the local store through
 * messageHandler. It then updates the status button, shows or hides the content text, and renders
 * the description as HTML. Error codes "-1" and "-2" close the screen at once. Other errors show a
 * tip dialog whose button also finishes the activity.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import android.text.Html;
import android.view.View;

import java.util.List;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.entity.GiftTask;
import net.ot24.et.logic.request.TaskDetailListener;
import net.ot24.et.logic.TrackingEvent;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.dialog.DialogHelper;

class TaskDetailDataCallback implements TaskDetailListener {

    final TaskDetailActivity activity;

    TaskDetailDataCallback(TaskDetailActivity taskDetailActivity) {
        activity = taskDetailActivity; 
    }
    
    @Override
    public void onError(String codeOfAction, String serverAction, String msg) {

        if ("-2".equals(codeOfAction) || "-1".equals(codeOfAction)) {
            activity.finish();
        } else {
            EtSdkManager.dialogManager.showPage(
                    TrackingEvent.MainActivity_HandleLoginAuto_onError_301.ordinal(),
                    new DialogHelper(activity.context)
                        .setTitle(activity.getString(R.string.common_tip))
                        .setMessage(msg)
                        .showWithListener(
                                new TaskDetailErrorFinishListener(this)));
        }
    }

    @Override
    public void onCancel() {
       
    }

    @SuppressWarnings({ "deprecation", "unchecked" })
    @Override
    public void onTasksLoaded(List<GiftTask> data) {

        //query the task status; quotes in the id are escaped for the SQL literal
        List<GiftTask> gTask = (List<GiftTask>) EtSdkManager.messageHandler
                .findAllByWhere(GiftTask.class, " id ='" + String.valueOf(activity.taskId).replace("'", "''") + "' ");
        // If no stored row matches, activity.task keeps what it already held. The code below reads
        // from it, so it must be non-null by this point.
        if (gTask.size() > 0) {
            activity.task = gTask.get(0);
            activity.updateStatusButton();
        }
        if (activity.task.getContent()!=null && activity.task.getContent().length()>0) {
            activity.contentText.setText(activity.task.getContent());
            activity.contentText.setVisibility(View.VISIBLE);
        } else {
            activity.contentText.setVisibility(View.GONE);
        }
        
        //task description
        CharSequence result = Html.fromHtml(activity.task.getDescription());
        // The description comes from Html.fromHtml without flags, the deprecated overload covered
        // by the SuppressWarnings.
        activity.descriptionView.setText(result);
    }

}
