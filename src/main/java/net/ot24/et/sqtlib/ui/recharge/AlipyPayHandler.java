/*
 * Handler that turns the Alipay payment result message into a tip dialog. Only messages with what
 * == 1 get work: the progress indicator is dismissed, the memo section is cut out of the result
 * string and shown, and if that cutting fails the raw result is shown instead. Any exception in
 * the outer try is printed and dropped, so a bad message never reaches the caller.
 */
package net.ot24.et.sqtlib.ui.recharge;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import net.ot24.et.EtSdkManager;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.alipay.ResultChecker;
import net.ot24.et.ui.dialog.DialogHelper;
import net.ot24.et.utils.StringUtils;

class AlipyPayHandler extends Handler {
	final AlipyActivity activity;

	AlipyPayHandler(AlipyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			int what = msg.what;
			String codeResult = (String) msg.obj;
			switch (what) {
			case 1: {
				activity.dismissProgress();
				try {
					// Example: for "...memo={Paid};result=..." the substring starts 6 characters
					// after "memo=" (the length of "memo={") and stops before "};result=", giving
					// "Paid".
					int startIndex = codeResult.indexOf("memo=");
					int endIndex = codeResult.indexOf("};result=");
					String memo = codeResult.substring(startIndex + "memo={".length(), endIndex);
					new ResultChecker(codeResult);
					Log.i("see", "");
					// An empty memo falls back to the alipy_over string, so the dialog does not
					// show blank text.
					if (StringUtils.isEmpty(memo) || StringUtils.isEqual("", memo))
						memo = activity.getString(R.string.alipy_over);
					EtSdkManager.dialogManager.showPage(0, new DialogHelper(activity).setTitle(activity.getString(R.string.common_tip)).setMessage(memo).showWithListener(new AlipyResultTipListener(this)));
				} catch (Exception e) {
					// Reached when "};result=" is absent (endIndex is -1, so substring throws) or
					// when codeResult is null; the raw result is then shown instead of the memo.
					e.printStackTrace();
					if (StringUtils.isEmpty(codeResult) || StringUtils.isEqual("", codeResult))
						codeResult = activity.getString(R.string.alipy_over);
					EtSdkManager.dialogManager.showPage(0, new DialogHelper(activity).setTitle(activity.getString(R.string.common_tip)).setMessage(codeResult).showWithListener(new AlipyResultErrorListener(this)));
				}
			}
			}
			super.handleMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
