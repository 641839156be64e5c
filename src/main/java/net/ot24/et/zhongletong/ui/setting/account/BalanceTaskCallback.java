/*
 * Callback for the balance query started by queryBalance when the screen opens or a refresh
 * control is clicked. Completion calls showBalance. A cancel shows a load-error toast and then
 * calls showBalance too. An error is only printed, with no change to the screen.
 */
package net.ot24.et.zhongletong.ui.setting.account;

import net.ot24.et.logic.request.SimpleListener;
import net.ot24.et.utils.DebugLog;
import net.ot24.et.zhongletong.R;

class BalanceTaskCallback implements SimpleListener {

	final SimpleBalanceActivity activity;

	BalanceTaskCallback(SimpleBalanceActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onError(String code, String exception, String msg) {
		System.out.println("code = " + code + ", msg = " + msg);
	}

	@Override
	public void onCancel() {
		DebugLog.toastShort(activity.selfRef,activity.getString(R.string.loading_data_err));
		activity.showBalance();
	}

	@Override
	public void onComplete() {
		DebugLog.logInfo("onSuccess() ---> balanceTask ");
		activity.showBalance();
	}
}
