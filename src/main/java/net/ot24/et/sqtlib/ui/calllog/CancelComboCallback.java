/*
 * Receives the outcome of a package cancel request; only a completed cancel changes anything.
 */
package net.ot24.et.sqtlib.ui.calllog;

import android.content.Context;
import android.widget.Toast;

import net.ot24.et.logic.request.PackageCancelListener;
import net.ot24.et.utils.DebugLog;

class CancelComboCallback implements PackageCancelListener {
	
	final CancelComboDialogListener parent;
	
	CancelComboCallback(final CancelComboDialogListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onError(String result, String errorCode, String msg) {
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onCancelled(String msg) {
		DebugLog.logInfo("" + parent.packageItem.getComboId());
		Context context = parent.adapter.context;
		// Shows the returned message, then drops the row at the position stored when the
		// confirmation opened. removePackage then clears the user's current package if it was this
		// one, and the list is redrawn.
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		
		DebugLog.logInfo("" + Thread.currentThread().getName());
		// 删除UI
		parent.adapter.packages.remove(parent.position);
		// 修改用户套餐信息
		parent.adapter.removePackage(parent.packageItem.getComboId());
		parent.adapter.notifyDataSetChanged();
		
	}
}
