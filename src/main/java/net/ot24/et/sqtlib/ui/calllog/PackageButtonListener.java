/*
 * Click handler for each package row's buy and delete buttons. The Integer tag gives the group
 * position; buy opens the package shop, and delete asks to cancel that package.
 */
package net.ot24.et.sqtlib.ui.calllog;

import android.view.View;

import net.ot24.et.logic.entity.MyPackage;
import net.ot24.et.sqtlib.R;
import net.ot24.et.utils.DebugLog;

class PackageButtonListener implements View.OnClickListener {

	final PackageAdapter adapter;
	
	PackageButtonListener(final PackageAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag();
		DebugLog.logInfo("OnClickListener position === " + position);
		final MyPackage pack = adapter.packages.get(position);
		if (v.getId() == R.id.view_package_buy_img) { // 购买套餐
			adapter.openPackageShop();
		} else if (v.getId() == R.id.view_package_del_img) { // 删除套餐
			adapter.confirmCancelCombo(pack, position);
		}
	}

}
