package net.ot24.et.zhongletong.ui.setting;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ot24.et.EtSdkManager;
import net.ot24.et.sqtlib.ui.contact.RecommendActivity;

/**
 * Same touch pattern, except that MOVE returns false and leaves the down-state look in place.
 */
class RecommendTouchListener implements View.OnTouchListener{
    final ImageView icon;
    final LinearLayout row;
    final TextView label;
    final SimpleSettingActivity activity;

    RecommendTouchListener(SimpleSettingActivity activity,ImageView icon, LinearLayout row, TextView label){
        this.activity = activity;
        this.icon = icon;
        this.row = row;
        this.label = label;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean ret = true;
        if (event.getAction()==MotionEvent.ACTION_DOWN) {
            // The down-state icon here is 2130837924; UP and the other branches restore
            // 2130837922.
            activity.setRowBackground(icon, 2130837924);
            activity.setRowBackground(row, 2130837978);
            label.setTextColor(activity.getResources().getColor(2131099710));
        }else if (event.getAction()==MotionEvent.ACTION_UP) {
            activity.setRowBackground(row, 2130837977);
            activity.setRowBackground(icon, 2130837922);
            label.setTextColor(activity.getResources().getColor(2131099709));
            activity.openPage(activity, RecommendActivity.class);
            EtSdkManager.deviceInfoProvider.logEvent(activity, "sqt056");
        }else if(event.getAction()==MotionEvent.ACTION_MOVE){
            // Unlike the other rows, MOVE is reported as not consumed.
            ret = false;
        }else{
            activity.setRowBackground(icon, 2130837922);
            activity.setRowBackground(row, 2130837977);
            label.setTextColor(activity.getResources().getColor(2131099709));
            ret = false;
        }
        return ret;

    }
}
