/*
 * Shows messages as rows that open and close. Closed rows show only the title. An unread open row
 * shows one shared loading view. A read open row of type "1" gets the one shared WebView, which
 * loadHtml fills from the body as HTML or as a URL, and other types show plain text.
 * MessageChromeClient marks a message read when its page finishes and refreshes the list a limited
 * number of times. MessageWebViewClient swaps in fallback content on error and hands clicked links
 * to an external viewer.
 */
package net.ot24.et.sqtlib.ui.calllog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.ot24.et.logic.entity.Msg;
import net.ot24.et.sqtlib.R;
import net.ot24.et.utils.DebugLog;

public class MessageListAdapter extends BaseAdapter {

	List<Msg> messages = null;
	Context context = null;

	public MessageListAdapter(Context context, List<Msg> messages) {
		this.context = context;
		this.messages = messages;
		// Built once and reused for every unread open row, so it can sit in only one row at a
		// time.
		loadingView = (LinearLayout) View.inflate(this.context, R.layout.view_loading_msg, null);
	}

	/**
	 * One WebView shared by all rows and created in getView when first needed. loadMessageBody
	 * does nothing until it exists.
	 */
	WebView webView = null;

	/**
	 * 加载完成后刷新列表的次数上限(防止刷新多次)
	 */
	static int refreshTmesMax = 2;
	/**
	 * Compared with refreshTmesMax and incremented by MessageChromeClient.
	 */
	int refreshTimes = 0;

	LinearLayout loadingView;

	public int getCount() {
		return messages == null ? 0 : messages.size();
	}

	public Object getItem(int position) {
		return messages.get(position);
	}

	public long getItemId(int position) {
		// The row id is the message's own _id.
		return messages.get(position).get_id();
	}

	/**
	 * 获取view
	 */
	@SuppressWarnings("deprecation")
	public View getView(int position, View convertView, ViewGroup parent) {
		/** 声明控件 */
		MessageViewHolder holder = null;
		if (convertView == null) {
			// 初始化控件
			convertView = View.inflate(context, R.layout.item_msg_list, null);
			holder = new MessageViewHolder(this);
			holder.titleView = (TextView) convertView.findViewById(R.id.msg_declare_title);
			holder.textView = (TextView) convertView.findViewById(R.id.msg_declare_text);
			holder.textLayout = (LinearLayout) convertView.findViewById(R.id.msg_declare_text_layout);
			convertView.setTag(holder);
		} else {
			holder = (MessageViewHolder) convertView.getTag();
		}
		Msg msg = messages.get(position);

		DebugLog.logInfo("消息时间 === " + msg.getWhenTime());

		// 设置标题和内容
		holder.titleView.setText(" " + msg.getHead() + "  " + msg.getWhenTime().substring(0, 11));
		holder.textView.setText(msg.getBody());

		// 设置控件可见性和属性
		if (msg.isOpen()) {
			System.out.println("truetrue 打开");
			// 偶数项为绿色
			if (position % 2 == 0) {
				// 内容和标题都是绿色背景
				holder.titleView.setBackgroundResource(R.drawable.support_card_bk);
				holder.textView.setBackgroundResource(R.drawable.support_card_bk);
			} else {
				// 奇数项为白色背景
				holder.titleView.setBackgroundResource(R.drawable.msg_bg);
				holder.textView.setBackgroundResource(R.drawable.msg_bg);
			}
			// 如果是打开状态
			DebugLog.logInfo("item is open state...");
			// 没有阅读过的信息给以提示
			if (msg.getIsRead().equals("0")) {
				DebugLog.logInfo("item is getIsRead() = 0000...");
				if (loadingView == null) {
					loadingView = (LinearLayout) View.inflate(context, R.layout.view_loading_msg, null);
				}
				LinearLayout parent1 = (LinearLayout) loadingView.getParent();
				if (null != parent1) {
					parent1.removeAllViews();
				}
				holder.textLayout.addView(loadingView);
				holder.textView.setVisibility(View.GONE);
				holder.textLayout.setVisibility(View.VISIBLE);
				System.out.println("0000000000");
			} else {
				DebugLog.logInfo("item is getIsRead() else patch ...");
				// Type "1" bodies go to the shared WebView. Any other type shows the body already
				// set above as plain text.
				if (msg.getType().equals("1")) {
					if (webView == null) {
						webView = new WebView(context);
					}
					// The WebView must leave its old row first, since addView rejects a child that
					// already has a parent.
					LinearLayout webViewParent = (LinearLayout)webView.getParent();
					if (null != webViewParent) {
						webViewParent.removeAllViews();
					}
					// Loading runs on every getView of this row, including the redraws
					// MessageChromeClient triggers.
					loadMessageBody(position);
					webView.setVisibility(View.VISIBLE);
					holder.textLayout.addView(webView);
					holder.textView.setVisibility(View.GONE);
					holder.textLayout.setVisibility(View.VISIBLE);
				} else {
					holder.textView.setVisibility(View.VISIBLE);
					holder.textLayout.setVisibility(View.GONE);
				}
			}

		} else {// 如果是关闭状态的
			System.out.println("关闭");
			DebugLog.logInfo("item is not open ...");
			// 未读过的给以提示---title和内容的背景都给以区别
			if (msg.getIsRead().equals("0")) {
				if (position % 2 == 0) {
					System.out.println("1");
					// 白色背景
					holder.titleView.setBackgroundResource(R.drawable.msg_new_title_white);
					// 绿色背景
					holder.textView.setBackgroundResource(R.drawable.support_card_bk);
				} else {
					System.out.println("2");
					// 黑色背景
					holder.titleView.setBackgroundResource(R.drawable.msg_new_title_black);
					// 白色背景
					holder.textView.setBackgroundResource(R.drawable.msg_bg);
				}
			} else {
				if (position % 2 == 0) {
					System.out.println("3");
					holder.titleView.setBackgroundResource(R.drawable.support_card_bk);
					holder.textView.setBackgroundResource(R.drawable.support_card_bk);
				} else {
					System.out.println("4");
					holder.titleView.setBackgroundResource(R.drawable.msg_bg);
					holder.textView.setBackgroundResource(R.drawable.msg_bg);
				}
			}
			// Closed rows hide both body views, leaving only the title.
			holder.textView.setVisibility(View.GONE);
			holder.textLayout.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * 加载消息内容
	 * 
	 * @param position
	 */
	public void loadMessageBody(int position) {
		// A null or empty body, or a missing WebView, leaves the view untouched.
		String body = messages.get(position).getBody();
		if (body == null || body.length() < 1 || webView == null) {
			return;
		}
		loadHtml(body, false, position);
	}

	/**
	 * 显示html页面
	 * 
	 * @param body
	 * @param isError
	 * @param position
	 */
	@SuppressWarnings("deprecation")
	void loadHtml(String body, boolean isError, int position) {
		// 判断是否之前读过了
		if (messages.get(position).getIsRead().equals("1")) {// 读过了
			webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		} else {
			webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		}
		String format = body.trim();
		// 仅当只存在一个<p></p>时，判定
		boolean isStdP = format.startsWith("<p>") && format.endsWith("</p>") && ((format.length() - format.replace("<p>", "").length()) / 3) == 1;
		if (isStdP) {
			format = format.replace("\n", "").replace("\r", "").replace("\t", "");
			String formatBody = format.substring(format.indexOf("<p>") + 3, format.indexOf("</p>"));
			body = formatBody;
		}

		if (body.startsWith("http://")) {

			webView.loadUrl(body);
		} else {
			webView.loadDataWithBaseURL("www.app.example", body, "text/html", "utf-8", null);
		}

		// New client objects carrying this position replace the old ones on each call, so
		// callbacks refer to the row loaded last.
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		webView.setFocusable(false);
		webView.removeCallbacks(null);
		webView.clearFocus();
		// 监听加载内容
		webView.setWebChromeClient(new MessageChromeClient(this, isError, position));
		// 监听回跳
		webView.setWebViewClient(new MessageWebViewClient(this, position));
	}

}
