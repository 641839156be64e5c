/*
 * Handles the result of adding a family number. On success it writes each returned number into the
 * VIP activity's phone views in blue, sets hasVip and toasts success. Cancel toasts, and an error
 * shows a dialog. The activity is reached through the input listener and its set-click listener.
 */
package net.ot24.et.sqtlib.ui.setting.account;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.request.VipNumAddCallback;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.dialog.DialogHelper;
import net.ot24.et.policy.LayoutPage;
import net.ot24.et.utils.DebugLog;
import net.ot24.et.utils.StringUtils;

class FamilyNumberResultListener implements VipNumAddCallback {
    final VipnumInputListener parent;

    FamilyNumberResultListener(VipnumInputListener parent) {
        this.parent = parent;
    }

    @Override
    public void onVipNumAdded(String oldVipNumber, String[] newVipNumbers) {
        // A null array changes nothing: no views are updated, hasVip is not set and no toast
        // appears.
        if (newVipNumbers != null) {
            int maxTxtViews = newVipNumbers.length;
            // Views are filled by index, so phoneViews needs at least as many entries as there are
            // returned numbers; views past that count keep their old text.
            for (int i = 0; i < maxTxtViews; i++) {
                parent.parent.activity.phoneViews[i].setText(newVipNumbers[i]);
                parent.parent.activity.phoneViews[i].setTextColor(VipnumActivity.COLOR_BLUE);
            }
            parent.parent.activity.hasVip = true;
            DebugLog.toastLong(parent.parent.activity.hostContext,
                    parent.parent.activity.getString(R.string.vip_family_success));
        }
    }

    @Override
    public void onCancel() {
        DebugLog.toastResource(parent.parent.activity.hostContext, R.string.canceled);
    }

    @Override
    public void onError(String code, String title, String msg) {
        // No dialog is built for a finishing activity, so the error is then dropped without
        // notice.
        if (!parent.parent.activity.isFinishing()) {
            if (StringUtils.isEmpty(msg)) {
                // An empty or missing server message falls back to the generic family number error
                // text.
                msg = parent.parent.activity.getString(R.string.vip_family_error);
            }
            LayoutPage d = new DialogHelper(parent.parent.activity.hostContext, false)
                    .setTitle(title)
                    .setMessage(msg)
                    .setCancelable(true)
                    .showWithListener(new FamilyNumberErrorDismissListener(this));
            EtSdkManager.dialogManager.showPage(0, d);
        }
    }
}
