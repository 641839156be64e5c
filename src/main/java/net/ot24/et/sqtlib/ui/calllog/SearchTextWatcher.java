/*
 * Reruns the contact search whenever the search box text changes.
 */
package net.ot24.et.sqtlib.ui.calllog;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 搜索输入框文字变化时重新搜索联系人
 */
class SearchTextWatcher implements TextWatcher {
	final ContactSearchAdapter adapter;

	SearchTextWatcher(ContactSearchAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Runs after every edit with the full current text, including an empty string once the box
		// is cleared.
		adapter.filter(s.toString());
	}
}
