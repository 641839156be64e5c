package net.ot24.et.zhongletong.ui.recharge;

import android.view.View;

import net.ot24.et.EtSdkManager;
import net.ot24.et.zhongletong.R;

/**
 * Handles the package rows on the select screen. The cmcc, unicom, telecom and jingdu rows open the
 * entry screen with an index from 0 to 3 plus the title and info resources. The other rows start a
 * different flow and return early.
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
        if (view.getId() == R.id.ll_scrollview_detail_cmcc) {
            index = 0;
            titleRes = R.string.charge_type_fourPointfive;
            infoRes = R.string.charge_infor_fourPointfive;
            EtSdkManager.deviceInfoProvider.logEvent(activity, "sqt035");
        } else if (view.getId() == R.id.ll_scrollview_detail_unicom) {
            index = 1;
            titleRes = R.string.charge_type_nineCardf;
            infoRes = R.string.charge_infor_nineCardf;
            EtSdkManager.deviceInfoProvider.logEvent(activity, "sqt037");
        } else if (view.getId() == R.id.ll_scrollview_detail_telecom) {
            index = 2;
            titleRes = R.string.charge_type_eightpointfivef;
            infoRes = R.string.charge_infor_eightpointfivef;
            EtSdkManager.deviceInfoProvider.logEvent(activity, "sqt039");
        } else if (view.getId() == R.id.ll_scrollview_detail_jingdu) {
            index = 3;
            titleRes = R.string.charge_type_sevenpointfive;
            infoRes = R.string.charge_infor_sevenpointfive;
            EtSdkManager.deviceInfoProvider.logEvent(activity, "sqt041");
        } else if (view.getId() == R.id.ll_scrollview_detail_meituan) {
            activity.startPayment();
            EtSdkManager.deviceInfoProvider.logEvent(activity, "sqt043");
            return;
        } else if (view.getId() == R.id.ll_scrollview_detail_taobao) {
            activity.checkLogin();
            return;
        } else if (view.getId() == R.id.wx_bank) {
            activity.submitPayment();
            EtSdkManager.deviceInfoProvider.logEvent(activity, "sqt089");
            return;
        } else if (view.getId() == R.id.ll_usercenter_scrollview_detail_webview) {
            activity.shareSignedUrl();
            EtSdkManager.deviceInfoProvider.logEvent(activity, "sqt045");
            return;
        }

        // An id that matches no row leaves index at -1, and nothing happens.
        if (index != -1) {
            activity.openEntry(index, titleRes, infoRes);
        }
    }
}
