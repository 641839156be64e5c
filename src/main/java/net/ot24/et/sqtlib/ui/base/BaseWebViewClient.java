/*
 * WebViewClient that routes link clicks to app handlers and drives the owner's loading and error
 * views from page events. For each page, onPageStarted may mark a failure, then onPageFinished
 * shows either the page or the error views depending on loadSuccess. onReceivedError marks failure
 * and switches to the error views at once.
 */
package net.ot24.et.sqtlib.ui.base;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URI;

import net.ot24.et.sqtlib.util.UrlJumper;
import net.ot24.et.utils.DebugLog;
import net.ot24.et.utils.JumpHelper;

class BaseWebViewClient extends WebViewClient {
	final BaseWebView owner;

	BaseWebViewClient(BaseWebView owner) {
		super();
		this.owner = owner;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		DebugLog.logInfo(url);

		// Handlers are tried in order and the first to accept the url stops the WebView from
		// loading it. If none accepts, loading falls back to the default behaviour.
		if (JumpHelper.startIntentFromUrl(owner.context, url)) {
			return true;
		} else if (UrlJumper.handleUrl(url, owner.context)) {
			return true;
		} else if (owner.shouldOverrideUrl(url)) {
			return true;
		}

		return super.shouldOverrideUrlLoading(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		DebugLog.logInfo(url);
		URI u = URI.create(url);
		String up = u.getScheme() + u.getHost();
		owner.onPageUrl(up);

		if (owner.showProgress) {
			owner.loadingText.setVisibility(View.VISIBLE);
			owner.showProgress = false;
		}

		// 空白页视为加载失败
		if (url == null || url.equals("") || url.equals("about:blank")) {
			owner.loadSuccess = false;
		}
		// A load requested through loadUrl overrides the blank-page check once, so such a load
		// starts as a success.
		if (owner.pendingUrlLoad) {
			owner.loadSuccess = true;
			owner.pendingUrlLoad = false;
		}
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		DebugLog.logInfo("加载完毕");
		owner.loadingText.setVisibility(View.GONE);
		if (owner.loadSuccess) {
			owner.webView.setVisibility(View.VISIBLE);
			owner.errorImage.setVisibility(View.GONE);
			owner.loadingText.setVisibility(View.GONE);
			owner.errorLayout.setVisibility(View.GONE);
		} else {
			owner.webView.setVisibility(View.GONE);
			owner.errorImage.setVisibility(View.VISIBLE);
			owner.errorLayout.setVisibility(View.VISIBLE);
			owner.loadingText.setVisibility(View.GONE);
		}

		super.onPageFinished(view, url);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		owner.loadSuccess = false;
		DebugLog.logInfo("onReceivedError============" + owner.loadSuccess);
		// Stopping and clearing keeps the failed page's partial content from showing behind the
		// error views.
		view.stopLoading();
		view.clearView();
		owner.webView.setVisibility(View.GONE);
		owner.errorImage.setVisibility(View.VISIBLE);
		owner.errorLayout.setVisibility(View.VISIBLE);
	}
}
