/*
 * Lists setting items, each row showing the item's image resource and name. getItem returns the
 * item and getItemId returns its position, and rows are reused through a holder kept in the view's
 * tag.
 */
package net.ot24.et.sqtlib.ui.calllog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.ot24.et.logic.entity.SqtSettingItem;
import net.ot24.et.sqtlib.R;

/**
 * 
 *          动态Adapterlist, 
 * 
 */
public class SettingAdapter extends BaseAdapter {
	private List<SqtSettingItem> items = null;
	private LayoutInflater inflater;

	public SettingAdapter(Context context, List<SqtSettingItem> items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {

		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SettingItemHolder holder = null;
		// Only a new row is inflated and has its views looked up. A recycled row brings its holder
		// from the tag, so the tag must be set here before any reuse.
		if (convertView == null) {
			holder = new SettingItemHolder(this);
			convertView = inflater.inflate(R.layout.item_setting, null);
			holder = new SettingItemHolder(this);
			holder.iconView = (ImageView) convertView.findViewById(R.id.setting_item_icon);

			holder.nameView = (TextView) convertView.findViewById(R.id.setting_item_name);
			
			convertView.setTag(holder);
		} else {
			holder = (SettingItemHolder) convertView.getTag();
		}

		SqtSettingItem sqtSettingItem = items.get(position);
		// getmImageSource must return a drawable resource id, because it goes straight to
		// setImageResource.
		holder.iconView.setImageResource(sqtSettingItem.getmImageSource());
		holder.nameView.setText(sqtSettingItem.getmItemName());

		return convertView;
	}

}
