/*
 * Touch listener for the dropdown header. It gives press feedback by swapping the header and arrow
 * backgrounds and the text colour, and toggles the package popup on release.
 */
package net.ot24.et.zhongletong.ui.recharge;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import net.ot24.et.zhongletong.R;

class EntryTouchListener implements android.view.View.OnTouchListener {
    final SimpleChargeEntryActivity activity;
    final ImageView view;

    EntryTouchListener(SimpleChargeEntryActivity chargeentryactivity, ImageView imageview) {
        super();
        activity = chargeentryactivity;
        view = imageview;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean flag = true;
        // Action 0 is MotionEvent.ACTION_DOWN, which shows the pressed look.
        if (event.getAction() == 0) {
            activity.dropdownLayout.setBackgroundResource(R.drawable.speedscard_top);
            view.setBackgroundResource(R.drawable.speedcard_down_on);
            activity.spinnerText.setTextColor(activity.getResources().getColor(R.color.blue));
        } else if (event.getAction() == 1) {
            activity.dropdownLayout.setBackgroundResource(R.drawable.speedscard_header);
            view.setBackgroundResource(R.drawable.speedcard_down);
            activity.spinnerText.setTextColor(activity.getResources().getColor(R.color.dark));
            if (activity.popupWindow.isShowing()) {
                activity.popupWindow.dismiss();
            } else {
                activity.popupWindow.showAsDropDown(activity.spinnerText);
            }
        } else if (event.getAction() != 2) {
            activity.dropdownLayout.setBackgroundResource(R.drawable.speedscard_header);
            view.setBackgroundResource(R.drawable.speedcard_down);
            activity.spinnerText.setTextColor(activity.getResources().getColor(R.color.dark));
            flag = false;
        }
        return flag;
    }
}
