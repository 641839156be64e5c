/*
 * Gives the higher-setting row a pressed look and, on release, refreshes the settings screen's tip
 * icon, opens HigherSettingActivity and logs event sqt052. The icon and row backgrounds switch
 * through setRowBackground, and the label toggles between white and black.
 */
package net.ot24.et.zhongletong.ui.setting;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ot24.et.EtSdkManager;
import net.ot24.et.sqtlib.ui.setting.appset.HigherSettingActivity;
import net.ot24.et.zhongletong.R;

class HigherSettingTouchListener implements View.OnTouchListener{
    final ImageView icon;
    final LinearLayout row;
    final TextView label;
    final SimpleSettingActivity activity;

    HigherSettingTouchListener(SimpleSettingActivity activity, ImageView icon, LinearLayout row, TextView label){
        this.activity = activity;
        this.icon = icon;
        this.row = row;
        this.label = label;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean ret = true;
        if (event.getAction()==MotionEvent.ACTION_DOWN) {
            // Returning true here keeps the gesture with this listener and stops the view's own
            // onTouchEvent from running.
            activity.setRowBackground(icon, R.drawable.setting_sip_call_click);
            activity.setRowBackground(row, R.drawable.support_card_extend_bk_click);
            label.setTextColor(activity.getResources().getColor(R.color.white));
        }else if (event.getAction()==MotionEvent.ACTION_UP) {
            activity.setRowBackground(icon, R.drawable.setting_sip_call);
            activity.setRowBackground(row, R.drawable.support_card_extend_bk);
            label.setTextColor(activity.getResources().getColor(R.color.black));
            // refreshRedDot re-reads config_settingTip before the page opens, so the tip icon
            // matches that resource when the user returns.
            activity.refreshRedDot();
            activity.openPage(activity, HigherSettingActivity.class);
            EtSdkManager.deviceInfoProvider.logEvent(activity, "sqt052");

        }else if(event.getAction()==MotionEvent.ACTION_MOVE){

        }else{
            // Any other action restores the normal look and returns false, letting the view handle
            // the event.
            activity.setRowBackground(icon, R.drawable.setting_sip_call);
            activity.setRowBackground(row, R.drawable.support_card_extend_bk);
            label.setTextColor(activity.getResources().getColor(R.color.black));
            ret = false;
        }
        return ret;

    }

}
