package net.ot24.et.sqtlib.ui.calllog;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class ContactViewHolder2 {

	ContactViewHolder2(ContactListAdapter adapter) {

		this.adapter = adapter;
	}
	ImageView avatar;
	TextView nameView;
	TextView phoneView;
	CheckBox checkBox;
	
	final ContactListAdapter adapter;

}
