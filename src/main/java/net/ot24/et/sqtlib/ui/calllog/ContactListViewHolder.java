/*
 * Caches one contact row's avatar, name, phone and check box, plus the adapter that built the row.
 */
package net.ot24.et.sqtlib.ui.calllog;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class ContactListViewHolder {

	ContactListViewHolder(ContactListAdapter adapter) {

		this.adapter = adapter;
	}
	ImageView avatar;
	TextView nameView;
	TextView phoneView;
	CheckBox checkBox;
	
	final ContactListAdapter adapter;

}
