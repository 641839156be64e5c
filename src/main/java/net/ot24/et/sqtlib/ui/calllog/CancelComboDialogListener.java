/*
 * Confirm callback for cancelling a package: on confirmation it starts a cancel request for the
 * package's combo id and sends the result to CancelComboCallback, which reads this object's
 * adapter, package and position.
 */
package net.ot24.et.sqtlib.ui.calllog;

import net.ot24.et.logic.entity.MyPackage;
import net.ot24.et.logic.request.PackageCancelTask;
import net.ot24.et.ui.dialog.ConfirmCallback;

class CancelComboDialogListener implements ConfirmCallback {
	
	final PackageAdapter adapter;
	final MyPackage packageItem;
	final int position;
	
	CancelComboDialogListener(PackageAdapter adapter, final MyPackage item, final int position) {
		this.adapter = adapter;
		this.packageItem = item;
		this.position = position;
	}
	
	
	@Override
	public void onConfirm() {
		PackageCancelTask cancelTask = new PackageCancelTask(adapter.context,
				packageItem.getComboId());
		cancelTask.start(new CancelComboCallback(this));

	}
}
