/*
 * Gives the auto-answer row of SimpleSettingActivity a pressed look and opens AutoAnswerActivity
 * on release. The activity, icon, row and label are fixed at construction. Each touch swaps the
 * icon and row backgrounds through setRowBackground and flips the label between white and black.
 */
package net.ot24.et.zhongletong.ui.setting;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ot24.et.EtSdkManager;
import net.ot24.et.sqtlib.ui.setting.appset.AutoAnswerActivity;
import net.ot24.et.zhongletong.R;

class AutoAnswerTouchListener implements View.OnTouchListener{

    final ImageView icon;
    final LinearLayout row;
    final TextView label;
    final SimpleSettingActivity activity;

    AutoAnswerTouchListener(SimpleSettingActivity activity,ImageView icon, LinearLayout row, TextView label){
        this.activity = activity;
        this.icon = icon;
        this.row = row;
        this.label = label;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean ret = true;
        // Returning true from DOWN consumes the event, so the view's own onTouchEvent does not run
        // and this listener keeps receiving the gesture.
        if (event.getAction()==MotionEvent.ACTION_DOWN) {
            activity.setRowBackground(icon, R.drawable.setting_auto_call_click);
            activity.setRowBackground(row, R.drawable.support_card_extend_bk_click);
            label.setTextColor(activity.getResources().getColor(R.color.white));
        }else if (event.getAction()==MotionEvent.ACTION_UP) {
            activity.setRowBackground(icon, R.drawable.setting_auto_call);
            activity.setRowBackground(row, R.drawable.support_card_extend_bk);
            label.setTextColor(activity.getResources().getColor(R.color.black));
            // Release opens the page wherever the finger is lifted, since the position is not
            // checked. openPage starts it with request code 1, and event sqt050 is logged after.
            activity.openPage(activity, AutoAnswerActivity.class);
            EtSdkManager.deviceInfoProvider.logEvent(activity, "sqt050");
        }else if(event.getAction()==MotionEvent.ACTION_MOVE){

        }else{
            // Any other action, such as a cancel, restores the normal look and returns false,
            // passing the event on to the view's own handling.
            activity.setRowBackground(icon, R.drawable.setting_auto_call);
            activity.setRowBackground(row, R.drawable.support_card_extend_bk);
            label.setTextColor(activity.getResources().getColor(R.color.black));
            ret = false;
        }
        return ret;

    }
}
