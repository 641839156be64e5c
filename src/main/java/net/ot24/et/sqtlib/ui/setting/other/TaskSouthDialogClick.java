/*
 * Dialog listener whose constructor ignores its argument and whose click runs no code.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import android.content.DialogInterface;

class TaskSouthDialogClick implements DialogInterface.OnClickListener {

	TaskSouthDialogClick(TaskSouthListener taskSouthListener) {
	}

	public void onClick(DialogInterface dialog, int which) {
	};
}
