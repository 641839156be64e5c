/*
 * Click handler for the dialog shown after a resend request is sent; it keeps its
 * VerifySendCallback and takes no action on click.
 */
package net.ot24.et.zhongletong.ui.login;

import android.content.DialogInterface;

class VerifyWaitDialogListener implements android.content.DialogInterface.OnClickListener{

	final VerifySendCallback callback;

	VerifyWaitDialogListener(net.ot24.et.zhongletong.ui.login.VerifySendCallback callback){
		this.callback = callback;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
