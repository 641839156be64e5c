/*
 * Handles balance request results for the balance activity: completion and cancel each call
 * loadBalance, cancel after a short toast, and errors only print the code and message.
 */
package net.ot24.et.sqtlib.ui.setting.account;

import net.ot24.et.logic.request.SimpleListener;
import net.ot24.et.sqtlib.R;
import net.ot24.et.utils.DebugLog;

class BalanceTaskSimpleListener implements SimpleListener {
    final BalanceActivity activity;

    BalanceTaskSimpleListener(BalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String code, String title, String msg) {
        // The title is ignored, and nothing is shown to the user on error.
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
        activity.loadBalance();
    }
}
