/*
 * Toggles a call-log group in the adapter's expandable list so that at most one group is open at a
 * time. The open group is tracked in adapter.expandedGroup, where -1 means none is open.
 */
package net.ot24.et.sqtlib.ui.calllog;

import android.view.View;

import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.call.DialActivity;

// 通话列表组件点击事件
class CallGroupClickListener implements View.OnClickListener {

	CallGroupClickListener(CallLogAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View view) {
		// Both tags must be set on the group view, an Integer under call_log_name and a Boolean
		// under call_log_count.
		int groupPosition = ((Integer) view.getTag(R.id.call_log_name))
				.intValue();
		boolean expanded = ((Boolean) view
				.getTag(R.id.call_log_count)).booleanValue();

		// The previously open group is collapsed first, so opening a new group closes the old one.
		if (adapter.expandedGroup != -1) {
			adapter.listView.collapseGroup(adapter.expandedGroup);
		}

		((DialActivity) adapter.activity).hideDialPad();

		if (!expanded) {
			adapter.listView.expandGroup(groupPosition);
			adapter.expandedGroup = groupPosition;

		} else {
			adapter.listView.collapseGroup(groupPosition);
			adapter.expandedGroup = -1;
		}

		// For the second-to-last list row, the list's selected position is reused as the child
		// index for setSelectedChild.
		if (groupPosition == adapter.listView.getCount() - 2) {
			int selectedPosition = adapter.listView.getSelectedItemPosition();
			adapter.listView.setSelectedChild(groupPosition, selectedPosition, true);
		}

	}

	final CallLogAdapter adapter;

}
