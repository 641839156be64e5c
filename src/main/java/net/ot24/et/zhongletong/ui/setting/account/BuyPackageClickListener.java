/*
 * Opens PackageShopActivity for a result when the recharge button is clicked, then logs the tag
 * "sqt051". The result comes back to SimpleBalanceActivity.onActivityResult.
 */
package net.ot24.et.zhongletong.ui.setting.account;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import net.ot24.et.EtSdkManager;
import net.ot24.et.sqtlib.ui.setting.account.PackageShopActivity;

class BuyPackageClickListener implements OnClickListener {
	
	final SimpleBalanceActivity activity;
	

	BuyPackageClickListener(SimpleBalanceActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity, PackageShopActivity.class);
		// Request code 1 is passed, but onActivityResult refreshes on any RESULT_OK whatever the
		// request code.
		activity.startActivityForResult(i, 1);
		EtSdkManager.deviceInfoProvider.logEvent(activity, "sqt051");
	}

}
