/*
 * Gives the charge-advisory row a pressed look and opens ChargeAdvisoryActivity on release,
 * logging event sqt060. SimpleSettingActivity hides this row right after attaching the listener,
 * so the listener gets touches only if the row is shown again. Icon, row and label backgrounds and
 * colour are switched through the activity's setRowBackground and resources.
 */
package net.ot24.et.zhongletong.ui.setting;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ot24.et.EtSdkManager;
import net.ot24.et.sqtlib.ui.setting.other.ChargeAdvisoryActivity;
import net.ot24.et.zhongletong.R;

class ChargeAdvisoryTouchListener implements View.OnTouchListener{
    final ImageView icon;
    final LinearLayout row;
    final TextView label;
    final SimpleSettingActivity activity;

    ChargeAdvisoryTouchListener(SimpleSettingActivity activity,ImageView icon, LinearLayout row, TextView label){
        this.activity = activity;
        this.icon = icon;
        this.row = row;
        this.label = label;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean ret = true;
        // DOWN swaps in the pressed drawables and a white label and returns true, so the rest of
        // the gesture reaches this listener.
        if (event.getAction()==MotionEvent.ACTION_DOWN) {
            activity.setRowBackground(icon, R.drawable.setting_charge_info_click);
            activity.setRowBackground(row, R.drawable.support_card_extend_bk_click);
            label.setTextColor(activity.getResources().getColor(R.color.white));
        }else if (event.getAction()==MotionEvent.ACTION_UP) {
            activity.setRowBackground(row, R.drawable.support_card_extend_bk);
            activity.setRowBackground(icon, R.drawable.setting_charge_info);
            label.setTextColor(activity.getResources().getColor(R.color.black));
            // Backgrounds are restored before the page opens, so the row looks normal when the
            // user comes back.
            activity.openPage(activity, ChargeAdvisoryActivity.class);
            EtSdkManager.deviceInfoProvider.logEvent(activity, "sqt060");
        }else if(event.getAction()==MotionEvent.ACTION_MOVE){

        }else{
            // Other actions, such as a cancel, restore the normal look and return false so the
            // view handles them.
            activity.setRowBackground(icon, R.drawable.setting_charge_info);
            activity.setRowBackground(row, R.drawable.support_card_extend_bk);
            label.setTextColor(activity.getResources().getColor(R.color.black));
            ret = false;
        }
        return ret;

    }

}
