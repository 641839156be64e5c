/*
 * Runs on the thread of the looper it was created on. For message 1 it parses the payment result
 * string with ResultChecker and shows its memo in a simple dialog through the SDK's dialog
 * manager.
 */
package net.ot24.et.zhongletong.ui.recharge;

import android.os.Handler;
import android.os.Message;

import net.ot24.et.EtSdkManager;
import net.ot24.et.sqtlib.alipay.ResultChecker;
import net.ot24.et.ui.dialog.DialogHelper;
import net.ot24.et.zhongletong.R;

/**
 * 选择页支付宝支付结果的处理：what为1时取出结果中的说明（插件的答复），弹窗显示
 */
class SelectPayResultHandler extends Handler {
	final ChargeNewSelectActivity activity;

	SelectPayResultHandler(ChargeNewSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Every other what value is ignored.
		if (msg.what == 1) {
			// obj must be the result string; anything else fails the cast.
			String memo = new ResultChecker((String) msg.obj).getMemo();
			// The activity is both the dialog's context and the source of the title string, so it
			// must still be alive when the message arrives.
			EtSdkManager.dialogManager.showPage(0, new DialogHelper(activity).setTitle(activity.getString(R.string.common_tip))
					.setMessage(memo).showSimple());
		}
	}
}
