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
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // arg2 is the clicked position in the adapter.
        activity.openTask(arg2); // Open task window
    }
}
