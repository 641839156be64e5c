/*
 * Callback for the balance query that SimpleBalanceActivity starts after a child activity returns
 * RESULT_OK. Completion redraws the balance from the stored user. A cancel shows the load-error
 * toast and then redraws from stored data. An error is only printed to standard output, so the
 * screen keeps its earlier values.
 */
package net.ot24.et.zhongletong.ui.setting.account;

import net.ot24.et.logic.request.SimpleListener;
import net.ot24.et.utils.DebugLog;
import net.ot24.et.zhongletong.R;

class BalanceRefreshCallback implements SimpleListener {
	
	final SimpleBalanceActivity activity;


	BalanceRefreshCallback(SimpleBalanceActivity activity) {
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
