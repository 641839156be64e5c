/*
 * Gives the package-shop row a pressed look and opens PackageShopActivity on release, logging
 * event sqt068. SimpleSettingActivity hides this row right after attaching the listener, so
 * touches arrive only if it is shown again.
 */
package net.ot24.et.zhongletong.ui.setting;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ot24.et.EtSdkManager;
import net.ot24.et.sqtlib.ui.setting.account.PackageShopActivity;
import net.ot24.et.zhongletong.R;

class PackageShopTouchListener implements View.OnTouchListener{
    final ImageView icon;
    final LinearLayout row;
    final TextView label;
    final SimpleSettingActivity activity;

    PackageShopTouchListener(SimpleSettingActivity activity, ImageView icon, LinearLayout row, TextView label){
        this.activity = activity;
        this.icon = icon;
        this.row = row;
        this.label = label;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean ret = true;
        // DOWN switches to the pressed drawables and a white label; returning true keeps later
        // events with this listener.
        if (event.getAction()==MotionEvent.ACTION_DOWN) {
            activity.setRowBackground(icon, R.drawable.setting_app_store_click);
            activity.setRowBackground(row, R.drawable.support_card_extend_bk_click);
            label.setTextColor(activity.getResources().getColor(R.color.white));
        }else if (event.getAction()==MotionEvent.ACTION_UP) {
            activity.setRowBackground(icon, R.drawable.setting_app_store);
            activity.setRowBackground(row, R.drawable.support_card_extend_bk);
            label.setTextColor(activity.getResources().getColor(R.color.black));
            // Unlike the other row listeners, release uses startActivity directly instead of
            // openPage, so no request code is involved.
            activity.startActivity(new Intent(activity, PackageShopActivity.class));
            EtSdkManager.deviceInfoProvider.logEvent(activity, "sqt068");

        }else if(event.getAction()==MotionEvent.ACTION_MOVE){

        }else{
            // Other actions, such as a cancel, restore the normal look and return false.
            activity.setRowBackground(row, R.drawable.support_card_extend_bk);
            activity.setRowBackground(icon, R.drawable.setting_app_store);
            label.setTextColor(activity.getResources().getColor(R.color.black));
            ret = false;
        }
        return ret;

    }
}
