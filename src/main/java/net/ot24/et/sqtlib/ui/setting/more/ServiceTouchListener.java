/*
 * Handles touches on the service-phone row of the more-settings screen and dials the configured
 * service number on release. DOWN applies the pressed icon, the pressed row background and white
 * label text. UP restores the normal look, reads config_servicePhone from the activity's resources
 * and starts an ACTION_CALL intent for it when the number is long enough, then logs event sqt075.
 * MOVE is consumed without change, and any other action resets the row. The call attempt follows
 * the same rules as the about page's service-call click listener.
 */
package net.ot24.et.sqtlib.ui.setting.more;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ot24.et.EtSdkManager;
import net.ot24.et.sqtlib.R;
import net.ot24.et.utils.ExceptionUtils;

/**
 * 拨打客服电话 - 触摸事件处理
 * 处理拨打客服电话时的触摸事件，包括点击效果和拨打电话功能
 */
class ServiceTouchListener implements View.OnTouchListener {

    final MoreAppActivity activity;

    final ImageView iv_service_phone;

    final LinearLayout moreButtonLayout;

    final TextView tv_service_phone;

    ServiceTouchListener(MoreAppActivity activity, ImageView serviceButton,
            LinearLayout moreLayout, TextView serviceText) {
        this.activity = activity;
        iv_service_phone = serviceButton;
        moreButtonLayout = moreLayout;
        tv_service_phone = serviceText;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // DOWN must be consumed, or the UP that places the call would never reach this listener.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.setItemBackground(iv_service_phone,
                    R.drawable.setting_service_click);
            activity.setItemBackground(moreButtonLayout,
                    R.drawable.support_card_extend_bk_click);
            tv_service_phone.setTextColor(activity.getResources().getColor(
                    R.color.white));
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.setItemBackground(iv_service_phone, R.drawable.setting_service);
            activity.setItemBackground(moreButtonLayout,
                    R.drawable.support_card_extend_bk);
            tv_service_phone.setTextColor(activity.getResources()
                    .getColor(R.color.black));

            // The number is resolved on every release, so a resource value that differs by
            // configuration is picked up at call time.
            String phoneNumber = activity.getString(R.string.config_servicePhone);
            if (phoneNumber != null) {
                try {
                    // The 8-character minimum decides whether any call is attempted; for example,
                    // a 7-character value only restores the look and logs the event.
                    if (phoneNumber.length() >= 8) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri
                                .parse("tel:" + phoneNumber));
                        activity.startActivity(intent);
                    }
                } catch (Exception e) {
                    // An exception from starting the call is logged and swallowed, so the event
                    // below is still recorded and true is returned.
                    ExceptionUtils.logIgnoredException(e);
                }
            }
            // 客服电话点击统计
            EtSdkManager.deviceInfoProvider.logEvent(activity, "sqt075");
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // MOVE keeps the pressed look, so lifting anywhere after a press still dials.
            return true;
        } else {
            // CANCEL and other actions restore the normal look without dialing, and return false.
            activity.setItemBackground(iv_service_phone, R.drawable.setting_service);
            activity.setItemBackground(moreButtonLayout,
                    R.drawable.support_card_extend_bk);
            tv_service_phone.setTextColor(activity.getResources()
                    .getColor(R.color.black));
        }

        return false;
    }

}
