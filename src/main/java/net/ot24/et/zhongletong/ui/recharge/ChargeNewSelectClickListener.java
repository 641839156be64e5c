package net.ot24.et.zhongletong.ui.recharge;

import android.view.View;

import net.ot24.et.EtSdkManager;
import net.ot24.et.zhongletong.R;

/**
 * Handles the package buttons on the select screen. Buttons 1 to 4 open the entry screen with an
 * index from 0 to 3 plus the title and info resources. The other buttons start a different flow
 * and return early.
 */
class ChargeNewSelectClickListener implements android.view.View.OnClickListener {
    final ChargeNewSelectActivity activity;

    ChargeNewSelectClickListener(ChargeNewSelectActivity chargenewselectactivity) {
        super();
        activity = chargenewselectactivity;
    }

    @Override
    public void onClick(View view) {
        int index = -1;
        int titleRes = -1;
        int infoRes = -1;
        if (view.getId() == R.id.btn_button1) {
            index = 0;
            titleRes = R.string.charge_type_fourPointfive;
            infoRes = R.string.charge_infor_fourPointfive;
            EtSdkManager.deviceInfoProvider.logEvent(activity, "sqt035");
        } else if (view.getId() == R.id.btn_button2) {
            index = 1;
            titleRes = R.string.charge_type_nineCardf;
            infoRes = R.string.charge_infor_nineCardf;
            EtSdkManager.deviceInfoProvider.logEvent(activity, "sqt037");
        } else if (view.getId() == R.id.btn_button3) {
            index = 2;
            titleRes = R.string.charge_type_eightpointfivef;
            infoRes = R.string.charge_infor_eightpointfivef;
            EtSdkManager.deviceInfoProvider.logEvent(activity, "sqt039");
        } else if (view.getId() == R.id.btn_button4) {
            index = 3;
            titleRes = R.string.charge_type_sevenpointfive;
            infoRes = R.string.charge_infor_sevenpointfive;
            EtSdkManager.deviceInfoProvider.logEvent(activity, "sqt041");
        } else if (view.getId() == R.id.btn_button5) {
            activity.startPayment();
            EtSdkManager.deviceInfoProvider.logEvent(activity, "sqt043");
            return;
        } else if (view.getId() == R.id.btn_button6) {
            activity.checkLogin();
            return;
        } else if (view.getId() == 2131296509) {
            activity.submitPayment();
            EtSdkManager.deviceInfoProvider.logEvent(activity, "sqt089");
            return;
        } else if (view.getId() == R.id.btn_button7) {
            activity.shareSignedUrl();
            EtSdkManager.deviceInfoProvider.logEvent(activity, "sqt045");
            return;
        }

        // An id that matches no button leaves index at -1, and nothing happens.
        if (index != -1) {
            activity.openEntry(index, titleRes, infoRes);
        }
    }
}
