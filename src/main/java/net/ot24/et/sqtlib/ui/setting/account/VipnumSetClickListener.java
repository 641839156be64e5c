/*
 * Opens the family number input dialog when a phone view that still shows the click-to-set text is
 * tapped; views already showing a number ignore the click.
 */
package net.ot24.et.sqtlib.ui.setting.account;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import net.ot24.et.EtSdkManager;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.dialog.DialogHelper;
import net.ot24.et.policy.LayoutPage;

/**
 * 亲情号码点击设置
 */
class VipnumSetClickListener implements View.OnClickListener {
    final VipnumActivity activity;

    VipnumSetClickListener(VipnumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The clicked view must be a TextView, because its current text decides whether a number
        // is already set.
        String strCurVal = ((TextView) view).getText().toString();

        if (activity.getString(R.string.vip_click_set).equals(strCurVal)) {
            LayoutPage d = new DialogHelper(activity.hostContext, false)
                    .setTitle(R.string.vip_click_num)
                    .setMessageWithColor(R.string.vip_set_num_info, Color.BLACK)
                    .showInputDialog(new VipnumInputListener(this), new String[0]);
            EtSdkManager.dialogManager.showPage(0, d);
        }
    }
}
