/*
 * Action button handler for the task detail screen. Only status "1" does anything, calling
 * receiveGift; "0", "2" and any other status are ignored.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import android.view.View;

class TaskDetailActionListener implements View.OnClickListener {

    final TaskDetailActivity activity;

    TaskDetailActionListener(TaskDetailActivity taskDetailActivity) {
        activity = taskDetailActivity; 
    }
    
    @Override
    public void onClick(View v) {
        // getStatus must return non-null, because equals is called on it.
        if (activity.task.getStatus().equals("0")) {
        } else if (activity.task.getStatus().equals("1")) {
            activity.receiveGift();
        } else if (activity.task.getStatus().equals("2")) {

        }
    }

}
