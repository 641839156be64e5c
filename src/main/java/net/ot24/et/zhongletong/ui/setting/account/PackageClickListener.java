/*
 * Opens PackageActivity with a plain startActivity on each click. SimpleBalanceActivity attaches
 * it to the layout found as lay5. No result is awaited, so returning from it does not refresh the
 * balance.
 */
package net.ot24.et.zhongletong.ui.setting.account;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import net.ot24.et.sqtlib.ui.setting.account.PackageActivity;

class PackageClickListener implements OnClickListener{

	final SimpleBalanceActivity activity;

	PackageClickListener(SimpleBalanceActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startActivity(new Intent(activity, PackageActivity.class));
	}
	
}
