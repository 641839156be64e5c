/*
 * Fills the email box's drop-down with suggestions made from the typed name plus common mail
 * domains.
 */
package net.ot24.et.sqtlib.ui.setting.more;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;

/**
 * 邮箱输入：输入“@”之前，按常用邮箱后缀给出补全提示。
 */
class FeedbackEmailWatcher implements TextWatcher {
	static final String[] DOMAINS = { "@qq.com", "@163.com", "@126.com", "@sina.com", "@gmail.com" };
	final FeedbackActivity activity;

	FeedbackEmailWatcher(FeedbackActivity activity) {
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
		String name = s.toString();
		// Nothing changes once an "@" is typed or the box is empty; the previous adapter stays in
		// place.
		if (name.length() == 0 || name.contains("@")) {
			return;
		}
		String[] emails = new String[DOMAINS.length];
		for (int i = 0; i < DOMAINS.length; i++) {
			emails[i] = name + DOMAINS[i];
		}
		// A new adapter is built on every keystroke and also stored on the activity.
		activity.emailAdapter = new ArrayAdapter<String>(activity,
				android.R.layout.simple_dropdown_item_1line, emails);
		activity.emailBox.setAdapter(activity.emailAdapter);
	}
}
