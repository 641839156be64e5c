/*
 * Keeps FeedbackActivity.draft in step with the feedback text box.
 */
package net.ot24.et.sqtlib.ui.setting.more;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 反馈内容输入：记下当前草稿。
 */
class FeedbackContentWatcher implements TextWatcher {
	final FeedbackActivity activity;

	FeedbackContentWatcher(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Replaces the draft after each edit, so it becomes empty once the box is cleared.
		activity.draft = s.toString();
	}
}
