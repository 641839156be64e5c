/*
 * Handles the result of a balance request for ChargeNewActivity. An error is printed to standard
 * output, a cancel shows a network-error toast, and completion reads the stored User and shows its
 * balance in a dialog.
 */
package net.ot24.et.zhongletong.ui.recharge;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.entity.User;
import net.ot24.et.logic.request.SimpleListener;
import net.ot24.et.ui.dialog.DialogHelper;
import net.ot24.et.utils.DebugLog;
import net.ot24.et.zhongletong.R;

class ChargeNewBalanceCallback implements SimpleListener {
	final ChargeNewActivity activity;

	ChargeNewBalanceCallback(final ChargeNewActivity chargenewactivity) {
		super();
		activity = chargenewactivity;
	}

	@Override
	public void onError(final String code, final String title, final String msg) {
		System.out.println((new StringBuilder()).append("code = ").append(code)
				.append(", msg = ").append(msg).toString());
	}

	@Override
	public void onCancel() {
		DebugLog.toastShort(activity.D,
				activity.getString(R.string.error_network));
	}

	@Override
	public void onComplete() {
		DebugLog.logInfo("onSuccess() ---> balanceTask ");
		// The balance comes from the User row in the local database, read after the request
		// completes, not from any callback argument.
		User user = User.getFromDB();
		String s = (new StringBuilder()).append(user.getAmount())
				.append(user.getAmountunit()).toString();
		EtSdkManager.dialogManager.showPage(0, (new DialogHelper(activity.D, false))
				.setTitle("账户信息").setMessageWithColor("余额：" + s, 0)
				.showSimple());
	}
}
