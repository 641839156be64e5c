/*
 * Watches load progress for one message's WebView. At 100 percent it marks that message read,
 * unless the load was fallback content after an error. It then refreshes the list only while the
 * adapter's refreshTimes is below refreshTmesMax, bumping the count each time.
 */
package net.ot24.et.sqtlib.ui.calllog;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 加载进度监听
 * 
 */
class MessageChromeClient extends WebChromeClient {
	final MessageListAdapter adapter;
	final boolean skipMarkRead;
	final int position;

	MessageChromeClient(MessageListAdapter adapter, boolean skipMarkRead, int position) {
		super();
		this.adapter = adapter;
		this.skipMarkRead = skipMarkRead;
		this.position = position;
	}

	public void onProgressChanged(WebView view, int newProgress) {
		if (newProgress == 100) {
			// 跳过标记为已读时(失败时),不标记为已读
			if (!skipMarkRead) {
				adapter.messages.get(position).setIsRead("1");
			}

			if (adapter.refreshTimes < MessageListAdapter.refreshTmesMax) {
				// 刷新次数累加
				adapter.refreshTimes = adapter.refreshTimes + 1;
				adapter.notifyDataSetChanged();
			}
		}
		super.onProgressChanged(view, newProgress);

	}
}
