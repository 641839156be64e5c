/*
 * Click handler for the error dialog shown when a resend request fails; it keeps its
 * VerifySendCallback and takes no action on click.
 */
package net.ot24.et.zhongletong.ui.login;

import android.content.DialogInterface;

class VerifyErrorDialogListener implements android.content.DialogInterface.OnClickListener{

	final VerifySendCallback callback;

	VerifyErrorDialogListener(VerifySendCallback callback){
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
