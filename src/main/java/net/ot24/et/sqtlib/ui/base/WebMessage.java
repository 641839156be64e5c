/*
 * Concrete web screen whose url and title come from the starting intent extras "url" and "title".
 * A missing url shows an error toast and finishes the screen. The title falls back to a string
 * resource, and the back button closes the screen instead of walking history.
 */
package net.ot24.et.sqtlib.ui.base;

import android.content.Intent;

import net.ot24.et.sqtlib.R;
import net.ot24.et.utils.DebugLog;

/**
 * Web页面，从Intent中读取url和标题
 * 
 * 
 */
public class WebMessage extends BaseWebView {

	/**
	 * Filled by getUrlFromIntent during onCreate, before initData reads it.
	 */
	String title = "";

	@Override
	protected String getUrlFromIntent() {
		String url = "";
		Intent intent = getIntent();
		if (intent != null) {
			url = intent.getStringExtra("url");
			if (url == null || url.length() <= 0) {
				url = "";
				DebugLog.toastShort(context, getString(R.string.task_error));
				finish();
			}
		} else {
			DebugLog.toastShort(context, getString(R.string.task_error));
			finish();
		}

		title = intent.getStringExtra("title");
		if (title == null || title.length() <= 0) {
			title = getString(R.string.web_new);
		}
		return url;
	}

	@Override
	protected void onPageUrl(String url) {

	}

	@Override
	protected boolean shouldOverrideUrl(String url) {
		return false;
	}

	@Override
	protected void onRetry() {

	}

	@Override
	protected void initData() {
		showTitle(title);
		showBackButton(getString(R.string.btn_back),new CloseClickListener(WebMessage.this));
	}
}
