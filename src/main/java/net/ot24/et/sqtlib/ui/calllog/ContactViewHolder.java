/*
 * Caches the phone, name and pinyin views of one contact row, stored as the row's tag so recycled
 * rows skip the lookups.
 */
package net.ot24.et.sqtlib.ui.calllog;

import android.widget.TextView;

class ContactViewHolder {
	final ContactSearchAdapter adapter;

	TextView phoneView, nameView, pinyinView;

	ContactViewHolder(ContactSearchAdapter adapter) {
		this.adapter = adapter;
	}
}
