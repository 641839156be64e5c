/*
 * Caches the title, the plain-text body and the body container of one message row, kept as the
 * row's tag.
 */
package net.ot24.et.sqtlib.ui.calllog;

import android.widget.LinearLayout;
import android.widget.TextView;

class MessageViewHolder {
	final MessageListAdapter adapter;

	MessageViewHolder(MessageListAdapter adapter) {
		this.adapter = adapter;
	}

	TextView titleView, textView;

	LinearLayout textLayout;
}
