/*
 * View click handler that finishes TaskDetailActivity, closing the task detail screen.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import android.view.View;

class TaskDetailFinishListener implements View.OnClickListener {

    final TaskDetailActivity activity;

    TaskDetailFinishListener(TaskDetailActivity taskDetailActivity) {
        activity = taskDetailActivity; 
    }
    
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
