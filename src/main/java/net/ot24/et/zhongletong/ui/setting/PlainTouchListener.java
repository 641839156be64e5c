/*
 * Touch feedback with no action, for the row set up in setupShowHideRow. A press shows the pressed
 * help drawable and a white label, and a release restores the help drawable and a black label
 * without opening any page or logging an event. The row is hidden right after the listener is
 * attached.
 */
package net.ot24.et.zhongletong.ui.setting;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ot24.et.zhongletong.R;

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
        // MOVE leaves ret true, so move events are consumed without changing the look.
        boolean ret = true;
        if (event.getAction()==MotionEvent.ACTION_DOWN) {
            activity.setRowBackground(icon, R.drawable.setting_help_click);
            activity.setRowBackground(row, R.drawable.support_card_extend_bk_click);
            label.setTextColor(activity.getResources().getColor(R.color.white));
        }else if (event.getAction()==MotionEvent.ACTION_UP) {
            activity.setRowBackground(row, R.drawable.support_card_extend_bk);
            activity.setRowBackground(icon, R.drawable.setting_help);
            label.setTextColor(activity.getResources().getColor(R.color.black));
        }else if(event.getAction()==MotionEvent.ACTION_MOVE){

        }else{
            // Other actions, such as a cancel, reset the row background and label colour and
            // return false.
            activity.setRowBackground(icon, R.drawable.setting_charge_info);
            activity.setRowBackground(row, R.drawable.support_card_extend_bk);
            label.setTextColor(activity.getResources().getColor(R.color.black));
            ret = false;
        }
        return ret;

    }
}
