/*
 * Click listener that finishes the LoginActivity it holds; LoginActivity binds it to its back
 * button.
 */
package net.ot24.et.sqtlib.ui.login;

import android.view.View;

class FinishClickListener implements View.OnClickListener
{

	final LoginActivity activity;
	
	FinishClickListener(LoginActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		activity.finish();
	}

}
