/*
 * View click handler that finishes TaskSouthActivity, closing the task list screen.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import android.view.View;

class TaskSouthFinishListener implements View.OnClickListener {

    final TaskSouthActivity activity;

    TaskSouthFinishListener(TaskSouthActivity taskSouthActivity) {
        activity = taskSouthActivity; 
    }
    
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
