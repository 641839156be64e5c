/*
 * Closes the balance activity with finish on each click. SimpleBalanceActivity attaches it to the
 * recharge layout.
 */
package net.ot24.et.zhongletong.ui.setting.account;

import android.view.View;
import android.view.View.OnClickListener;

class BackButtonListener implements OnClickListener{

	final SimpleBalanceActivity activity;

	BackButtonListener(SimpleBalanceActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
