/*
 * Forwards a tap on a task row to openTask on TaskSouthActivity with the row's adapter position.
 * The view and row id are not used.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import android.view.View;
import android.widget.AdapterView;

//click item list
class TaskSouthItemClickListener implements AdapterView.OnItemClickListener {

    final TaskSouthActivity activity;

    TaskSouthItemClickListener(TaskSouthActivity taskSouthActivity) {
        activity = taskSouthActivity; 
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.openTask(position); // Open task window
    }
}
