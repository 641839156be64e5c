/*
 * Receives the outcome of a balance request and reacts on the balance activity. Cancel and
 * completion both reload the displayed balance, and cancel shows a short toast first. An error is
 * only printed.
 */
package net.ot24.et.sqtlib.ui.setting.account;

import net.ot24.et.logic.request.SimpleListener;
import net.ot24.et.sqtlib.R;
import net.ot24.et.utils.DebugLog;

class BalanceTaskListener implements SimpleListener {
    final BalanceActivity activity;

    BalanceTaskListener(BalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String code, String title, String msg) {
        System.out.println("code = " + code + ", msg = " + msg);
    }

    @Override
    public void onCancel() {
        DebugLog.toastShort(activity.context, activity.getString(R.string.balance_cancel));
        activity.loadBalance();
    }

    @Override
    public void onComplete() {
        DebugLog.logInfo("onSuccess() ---> balanceTask ");
        // The reload runs before the config check, so it happens whatever that flag's value is.
        activity.loadBalance();

        if ("true".equals(activity.context.getString(R.string.config_purchaseCharge))) {
        }
    }
}
