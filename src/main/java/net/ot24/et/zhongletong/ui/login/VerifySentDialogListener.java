/*
 * Dialog click handler that stores the VerifySendCallback it receives and takes no action when
 * clicked.
 */
package net.ot24.et.zhongletong.ui.login;

import android.content.DialogInterface;

class VerifySentDialogListener implements android.content.DialogInterface.OnClickListener{

	final VerifySendCallback callback;

	VerifySentDialogListener(net.ot24.et.zhongletong.ui.login.VerifySendCallback callback){
		this.callback = callback;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
