package net.ot24.et.zhongletong.ui.setting;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Only swaps the row's look. Lifting the finger opens nothing, and setupShowHideRow hides this
 * row.
 */
class PlainTouchListener implements View.OnTouchListener{
    final ImageView icon;
    final LinearLayout row;
    final TextView label;
    final SimpleSettingActivity activity;

    PlainTouchListener(SimpleSettingActivity activity,ImageView icon, LinearLayout row, TextView label){
        this.activity = activity;
        this.icon = icon;
        this.row = row;
        this.label = label;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean ret = true;
        if (event.getAction()==MotionEvent.ACTION_DOWN) {
            activity.setRowBackground(icon, 2130837896);
            activity.setRowBackground(row, 2130837978);
            label.setTextColor(activity.getResources().getColor(2131099710));
        }else if (event.getAction()==MotionEvent.ACTION_UP) {
            activity.setRowBackground(row, 2130837977);
            activity.setRowBackground(icon, 2130837894);
            label.setTextColor(activity.getResources().getColor(2131099709));
        }else if(event.getAction()==MotionEvent.ACTION_MOVE){

        }else{
            activity.setRowBackground(icon, 2130837884);
            activity.setRowBackground(row, 2130837977);
            label.setTextColor(activity.getResources().getColor(2131099709));
            // Other actions leave the event not consumed.
            ret = false;
        }
        return ret;

    }
}
