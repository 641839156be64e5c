/*
 * Receives the outcome of a balance request for ChargeNewSelectActivity. On completion it reads
 * the stored user and shows the balance in a simple dialog. On cancel it shows a short toast, and
 * on error it only prints to standard output.
 */
package net.ot24.et.zhongletong.ui.recharge;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.entity.User;
import net.ot24.et.logic.request.SimpleListener;
import net.ot24.et.ui.dialog.DialogHelper;
import net.ot24.et.utils.DebugLog;
import net.ot24.et.zhongletong.R;

class BalanceQueryCallback implements SimpleListener {
    final ChargeNewSelectActivity activity;
    BalanceQueryCallback(ChargeNewSelectActivity activity){
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        DebugLog.logInfo("onSuccess() ---> balanceTask ");
        User user = User.getFromDB();
        // onComplete gets no data, so the value comes from the user record in the database. Amount
        // and unit are joined with no space, so an amount of 10 with unit "U" becomes 10U after
        // the label.
        String newInfo = user.getAmount() + user.getAmountunit();
        // This dialog is dispatched under key 0, not under a TrackingEvent ordinal.
        EtSdkManager.dialogManager.showPage(0,
                new DialogHelper(activity.selfRef, false).setTitle("账户信息")
                .setMessageWithColor("余额：" + newInfo, 0)
                .showSimple());
    }

    @Override
    public void onError(String error_code, String error_messsage,
            String error_title) {
        // No dialog or toast is raised on error; only the code and the title go to standard
        // output.
        System.out.println("code = " + error_code + ", msg = " + error_title);
    }

    @Override
    public void onCancel() {
        // The toast text comes from the balance_cancel string resource, shown over the select
        // activity.
        DebugLog.toastShort(activity.selfRef, activity.getString(R.string.balance_cancel));
    }

}
