/*
 * Dialog click listener that the verify screen attaches to its empty-code prompt; onClick takes no
 * action, so a press changes no screen state.
 */
package net.ot24.et.sqtlib.ui.login;

import android.content.DialogInterface;

class EmptyCaptchaDialogListener implements DialogInterface.OnClickListener 
{
	
	final RegisterVerifyActivity activity;
	
	EmptyCaptchaDialogListener(RegisterVerifyActivity activity) 
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) 
	{                      
	}
}
