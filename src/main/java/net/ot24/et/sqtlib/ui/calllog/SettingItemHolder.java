/*
 * Keeps a setting row's icon and name views, stored as the row's tag.
 */
package net.ot24.et.sqtlib.ui.calllog;

import android.widget.ImageView;
import android.widget.TextView;

class SettingItemHolder {
	
	final SettingAdapter adapter;
	
	SettingItemHolder(SettingAdapter adapter) {
		this.adapter = adapter;
	}
	
	
	public ImageView iconView;
	public TextView nameView;
}
