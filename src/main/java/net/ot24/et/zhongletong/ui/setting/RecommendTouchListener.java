/*
 * Gives the recommend row a pressed look and opens RecommendActivity on release, logging event
 * sqt056. Of the four rows set up in setupSettingRows, this is the only one left visible.
 * Backgrounds switch through setRowBackground, and the label toggles between white and black.
 */
package net.ot24.et.zhongletong.ui.setting;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ot24.et.EtSdkManager;
import net.ot24.et.sqtlib.ui.contact.RecommendActivity;
import net.ot24.et.zhongletong.R;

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
            // The down-state icon here is R.drawable.setting_recommend_click; UP and the other branches restore
            // R.drawable.setting_recommend.
            activity.setRowBackground(icon, R.drawable.setting_recommend_click);
            activity.setRowBackground(row, R.drawable.support_card_extend_bk_click);
            label.setTextColor(activity.getResources().getColor(R.color.white));
        }else if (event.getAction()==MotionEvent.ACTION_UP) {
            activity.setRowBackground(row, R.drawable.support_card_extend_bk);
            activity.setRowBackground(icon, R.drawable.setting_recommend);
            label.setTextColor(activity.getResources().getColor(R.color.black));
            // openPage starts RecommendActivity for a result with request code 1, and the event is
            // logged after.
            activity.openPage(activity, RecommendActivity.class);
            EtSdkManager.deviceInfoProvider.logEvent(activity, "sqt056");
        }else if(event.getAction()==MotionEvent.ACTION_MOVE){
            // Unlike the other row listeners, MOVE returns false here, so move events reach the
            // view's own onTouchEvent while the pressed look stays.
            ret = false;
        }else{
            // Other actions, such as a cancel, restore the normal drawables and black label and
            // return false.
            activity.setRowBackground(icon, R.drawable.setting_recommend);
            activity.setRowBackground(row, R.drawable.support_card_extend_bk);
            label.setTextColor(activity.getResources().getColor(R.color.black));
            ret = false;
        }
        return ret;

    }
}
