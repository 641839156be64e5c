/*
 * Click handler that closes the login screen it was created with by calling finish on that
 * activity.
 */
package net.ot24.et.zhongletong.ui.login;

import android.view.View;

class CloseLoginListener implements android.view.View.OnClickListener{

	CloseLoginListener(SimpleLoginActivity activity){
		this.activity = activity;
	}

	final SimpleLoginActivity activity;

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
