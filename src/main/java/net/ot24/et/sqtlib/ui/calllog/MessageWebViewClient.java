/*
 * Attached by loadHtml for one position. On a load error it reads a raw resource and renders it
 * through loadHtml with isError set, so the message is not marked read. Every link the page tries
 * to open is handed to an external ACTION_VIEW activity, and the WebView itself never navigates.
 */
package net.ot24.et.sqtlib.ui.calllog;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.ot24.et.sqtlib.R;
import net.ot24.et.utils.RawResourceReader;

/**
 * 重写WebViewClient: 加载失败时显示备用内容, 链接交给外部应用打开
 * 
 */
class MessageWebViewClient extends WebViewClient {
	final MessageListAdapter adapter;
	final int position;

	MessageWebViewClient(MessageListAdapter adapter,int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}
	
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		String failedBody = new RawResourceReader(adapter.context).readRawResource(R.raw.secret_txt);
		adapter.loadHtml(failedBody, true, position);
	}
	
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		adapter.context.startActivity(intent);
		return true;
	}
}
