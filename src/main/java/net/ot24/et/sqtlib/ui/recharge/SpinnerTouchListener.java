package net.ot24.et.sqtlib.ui.recharge;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import net.ot24.et.sqtlib.R;

// 类定义：下拉选框触摸监听器，切换背景和箭头并弹出或收起下拉列表
// 参数说明：activity 充值页面，arrowView 下拉箭头视图
class SpinnerTouchListener implements View.OnTouchListener {
    final ChargeEntryActivity activity;
    final ImageView arrowView;

    SpinnerTouchListener(ChargeEntryActivity activity, ImageView arrowView) {
        this.activity = activity;
        this.arrowView = arrowView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.spinnerLayout.setBackgroundResource(R.drawable.support_card_bk_press);
            arrowView.setBackgroundResource(R.drawable.spinner_triangle_click);
            activity.spinnerText.setTextColor(activity.getResources().getColor(R.color.white));
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.spinnerLayout.setBackgroundResource(R.drawable.support_card_bk);
            arrowView.setBackgroundResource(R.drawable.spinner_triangle);
            activity.spinnerText.setTextColor(activity.getResources().getColor(R.color.black));
            if (activity.popupWindow.isShowing()) {
                activity.popupWindow.dismiss();
            } else {
                activity.popupWindow.showAsDropDown(activity.spinnerText);
            }
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        activity.spinnerLayout.setBackgroundResource(R.drawable.support_card_bk);
        arrowView.setBackgroundResource(R.drawable.spinner_triangle);
        activity.spinnerText.setTextColor(activity.getResources().getColor(R.color.black));
        return false;
    }
}
