/*
 * Shows the detail rows of one call-log group in a list inside a dialog built by the owning
 * adapter. A tap on a row then asks to delete that row's call through CallLogItemClickListener.
 * The same row maps feed both the SimpleAdapter and that listener, and the listener is attached
 * only after the dialog is shown.
 */
package net.ot24.et.sqtlib.ui.calllog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

import net.ot24.et.policy.LayoutPage;
import net.ot24.et.sqtlib.R;

class CallLogDialogListener implements View.OnClickListener {

	final CallLogAdapter owner;
	final int position;

	CallLogDialogListener(final CallLogAdapter owner, final int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		final List<? extends Map<String, ?>> list = owner.buildChildMaps(position);
		final ListView listView = new ListView(owner.context);
		listView.setFadingEdgeLength(0);

		// 对话框宽与高
		int height = owner.activity.getWindowManager().getDefaultDisplay()
				.getHeight();
		// Height cap of two thirds of the display height, so a 1200-pixel display gives 800. It is
		// applied only when there are more than six rows, so shorter lists keep the list view's
		// default size.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, height * 2 / 3);
		// 对话框动态获取高度
		if (list.size() > 6) {
			listView.setLayoutParams(params);
		}
		listView.setDivider(owner.activity.getResources().getDrawable(R.drawable.horizontal_line));
		listView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		SimpleAdapter simpleAdapter = new SimpleAdapter(owner.context,
				list,
				R.layout.item_call_log_dialog, new String[] {
						"img", "time", "duration" }, new int[] {
						R.id.call_dialog_calltype_img,
						R.id.call_dialog_calltime_tv,
						R.id.call_dialog_calldraation_tv });

		listView.setAdapter(simpleAdapter);
		LayoutPage pageView = owner.buildDeleteDialog(listView);
		pageView.show();

		listView.setOnItemClickListener(new CallLogItemClickListener(
				this, list, pageView));
	}
}
