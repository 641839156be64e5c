/*
 * Opens an input dialog for a new minute value; the listener keeps a reference to this click
 * object and reaches the call-end activity through it to store the value and refresh.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import android.view.View;

import net.ot24.et.EtSdkManager;
import net.ot24.et.ui.dialog.DialogHelper;

/**
 * Handles the minutes edit trigger on the call-end screen.
 */
class CallEndMinutesClick implements View.OnClickListener {
	final CallEnd activity;

	CallEndMinutesClick(CallEnd activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		EtSdkManager.dialogManager.showPage(0,
				new DialogHelper(activity.context).setTitle("修改")
						.showInputDialog(new CallEndMinutesInputListener(this),
								new String[] { "请输入你想修改的分钟数" }));
	}
}
