/*
 * Shows the values of an insertion-ordered map of CallInfo2 entries as rows, one per entry. Each
 * row shows a number or name, a coloured status label and an avatar loaded through the SDK
 * callback. The constructor copies the map's values into items in the map's iteration order, so
 * getView can fetch rows by index.
 */
package net.ot24.et.sqtlib.ui.calllog;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.call.model.CallInfo2;
import net.ot24.et.sqtlib.R;
import net.ot24.et.utils.StringUtils;

public class ContactAdapter extends BaseAdapter {
	Context context;
	LinkedHashMap<String, CallInfo2> groups;
	/**
	 * Filled once by the constructor; getView reads rows from here by position.
	 */
	List<CallInfo2> items = new ArrayList<CallInfo2>();

	public ContactAdapter(Context context,
			LinkedHashMap<String, CallInfo2> groups) {
		this.context = context;
		this.groups = groups;
		for (Map.Entry<String, CallInfo2> e : groups.entrySet()) {
			items.add(e.getValue());
		}
	}

	@Override
	public int getCount() {
		return groups.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId return null and 0 for every row, so callers cannot use them to
		// identify a row.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call and convertView is ignored, so no view reuse
		// happens here.
		View view = View.inflate(context, R.layout.item_calling_group_people,
				null);
		ImageView iconView = (ImageView) view
				.findViewById(R.id.calling_group_people_img);
		TextView statusView = (TextView) view
				.findViewById(R.id.calling_group_people_status);
		TextView nameView = (TextView) view
				.findViewById(R.id.calling_group_people_num);
		CallInfo2 callInfo2 = items.get(position);
		// Shows the phone number, falling back to the name when the number is empty.
		nameView.setText(StringUtils.isEmpty(callInfo2.getPhone())?callInfo2.getName():callInfo2.getPhone());
		// Status text and colour are set only when a call type exists; call gets green_6, err gets
		// red_7, and other types keep the layout's default background.
		if (callInfo2.getCallType() != null) {
			statusView.setText(callInfo2.getContent());
			switch (callInfo2.getCallType()) {
			case call:
				statusView.setBackgroundColor(context.getResources().getColor(R.color.green_6));
				break;
			case err:
				statusView.setBackgroundColor(context.getResources().getColor(R.color.red_7));
				break;
			default:
				break;
			}
		}
		// A null title loads the default avatar; otherwise the title is parsed as the avatar's
		// Uri.
		if (callInfo2.getTitle() == null) {
			EtSdkManager.sdkCallback.loadAvatar(iconView, null, -1, false);
		} else {
			EtSdkManager.sdkCallback.loadAvatar(iconView,
					Uri.parse(callInfo2.getTitle()), -1, false);
		}
		return view;
	}

}
