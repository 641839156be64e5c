/*
 * Closes the feedback history screen from its back control and reports RESULT_OK.
 */
package net.ot24.et.sqtlib.ui.setting.more;

import android.app.Activity;
import android.view.View;

/**
 * 历史反馈页面的返回：与返回键相同，RESULT_OK 让意见反馈页面清空输入。
 */
class FeedbackListClickListener implements View.OnClickListener {
	final FeedbackListActivity activity;

	FeedbackListClickListener(FeedbackListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The result has to be set before finish() so it is delivered to the caller.
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
