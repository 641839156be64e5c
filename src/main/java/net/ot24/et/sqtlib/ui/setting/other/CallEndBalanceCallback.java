/*
 * Receives the balance query result for the call-end screen: errors and cancellation become short
 * toasts, and a successful reply is rendered as HTML in the top panel.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import android.text.Html;

import net.ot24.et.logic.request.MallRecommendCallback;
import net.ot24.et.sqtlib.R;
import net.ot24.et.utils.DebugLog;

/**
 * Handles balance query result shown after a call ends.
 */
class CallEndBalanceCallback implements MallRecommendCallback {
	final CallEnd activity;

	CallEndBalanceCallback(CallEnd activity) {
		this.activity = activity;
	}

	@Override
	public void onError(String errorCode, String errorTitle, String errorMessage) {
		DebugLog.toastShort(activity.context, errorTitle);
	}

	@Override
	public void onCancel() {
		DebugLog.toastShort(activity.context, activity.getString(R.string.balance_cancel));
	}

	@Override
	public void onDescribe(String content) {
		DebugLog.logInfo("onSuccess() ---> balanceTask " + content);
		// Null or empty content counts as failure; otherwise endConImage is hidden with View.GONE,
		// the HTML is shown and the panel is opened.
		if (content != null && content.length() > 0) {
			activity.endConImage.setVisibility(8);
			activity.contextText.setText(Html.fromHtml(content));
			activity.topPanel.setOpen(true, true);
		} else {
			DebugLog.toastShort(activity.context, "获取失败");
		}
	}
}
