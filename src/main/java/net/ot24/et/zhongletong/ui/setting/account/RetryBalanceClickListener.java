/*
 * Starts a new balance query through the activity's queryBalance on each click.
 * SimpleBalanceActivity attaches it to the button found as settings_btn2.
 */
package net.ot24.et.zhongletong.ui.setting.account;

import android.view.View;
import android.view.View.OnClickListener;

class RetryBalanceClickListener implements OnClickListener{

	final SimpleBalanceActivity activity;

	RetryBalanceClickListener(SimpleBalanceActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.queryBalance();
	}
	
}
