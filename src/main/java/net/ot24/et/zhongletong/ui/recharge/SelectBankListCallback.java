/*
 * Bank-list callback for ChargeNewSelectActivity. The loaded list goes straight to
 * onBankListLoaded, an error becomes a short toast, and a cancel does nothing.
 */
package net.ot24.et.zhongletong.ui.recharge;

import java.util.List;

import net.ot24.et.logic.entity.Bank;
import net.ot24.et.utils.DebugLog;

class SelectBankListCallback implements
        net.ot24.et.logic.request.BankListCallback {
    final ChargeNewSelectActivity activity;
    SelectBankListCallback(ChargeNewSelectActivity activity){
        this.activity = activity;
    }

    @Override
    public void onBanks(List<Bank> banks) {
        activity.onBankListLoaded(banks);
    }

    @Override
    public void onError(String error_code, String error_messsage,
            String error_title) {
        // The third argument, named error_title here, is the text the toast shows.
        DebugLog.toastShort(activity, error_title);
    }

    @Override
    public void onCancel() {
    }
}
