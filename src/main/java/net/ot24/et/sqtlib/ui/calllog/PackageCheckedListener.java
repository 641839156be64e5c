/*
 * Reacts to a package check box. Unticking only unticks the check box of the last drawn group row.
 * Ticking makes this package the user's current one, saves the user and redraws the list, where
 * that row then shows as checked and disabled.
 */
package net.ot24.et.sqtlib.ui.calllog;

import android.widget.CompoundButton;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.entity.MyPackage;
import net.ot24.et.utils.DebugLog;

class PackageCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final PackageAdapter adapter;
	final MyPackage packageItem;
	
	PackageCheckedListener(final PackageAdapter adapter, final MyPackage item) {
		this.adapter = adapter;
		this.packageItem = item;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (!isChecked) {
			adapter.groupHolder.checkBox.setChecked(false);
			DebugLog.logInfo("checked states for false ......");
		} else {
			DebugLog.logInfo("checked true states ......");
			adapter.groupHolder.checkBox.setChecked(true);
			adapter.user.setPackageId(packageItem.getComboId());

			EtSdkManager.messageHandler.update(adapter.user);

			adapter.notifyDataSetChanged();
		}
	}

}
