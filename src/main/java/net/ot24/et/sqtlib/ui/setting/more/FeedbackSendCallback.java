/*
 * Shows the result of sending feedback as a long toast, using the server text on success and the
 * error message on failure.
 */
package net.ot24.et.sqtlib.ui.setting.more;

import net.ot24.et.logic.request.TextCallback;
import net.ot24.et.utils.DebugLog;

/**
 * 意见反馈请求(more/feedback)的结果：提示服务器的回复或错误信息。
 */
class FeedbackSendCallback implements TextCallback {
	final FeedbackActivity activity;

	FeedbackSendCallback(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onText(String info) {
		DebugLog.toastLong(activity, info);
	}

	@Override
	public void onError(String code, String title, String msg) {
		DebugLog.toastLong(activity, msg);
	}

	@Override
	public void onCancel() {
	}
}
