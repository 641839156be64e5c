/*
 * Click handler that starts a balance refresh by calling refreshBalance on TaskSouthActivity.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import android.view.View;

class TaskSouthRefreshListener implements View.OnClickListener {

    final TaskSouthActivity activity;

    TaskSouthRefreshListener(TaskSouthActivity taskSouthActivity) {
        activity = taskSouthActivity; 
    }
    
    @Override
    public void onClick(View v) {
        activity.refreshBalance();
    }
}
