/*
 * Turns a tap on a row of the call-detail dialog into a delete confirmation for that row's call,
 * and passes the dialog along to the adapter.
 */
package net.ot24.et.sqtlib.ui.calllog;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;
import java.util.Map;

import net.ot24.et.policy.LayoutPage;

class CallLogItemClickListener implements AdapterView.OnItemClickListener {

	final CallLogDialogListener parent;
	final List<? extends Map<String, ?>> list;
	final LayoutPage dialog;
	
	CallLogItemClickListener(final CallLogDialogListener parent, final List<? extends Map<String, ?>> list, final LayoutPage dialog) {
		this.parent = parent;
		this.list = list;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		// The row map must hold a Long under "id"; any other type throws ClassCastException, and
		// null throws on unboxing.
		final long callId = (Long) list.get(position).get("id");
		parent.owner.confirmDeleteChild(callId, dialog);
	}

}
