/*
 * Click listener on the verify button that forwards each click to
 * RegisterVerifyActivity.onVerifyClick, which checks and submits the typed code.
 */
package net.ot24.et.sqtlib.ui.login;

import android.view.View;

class VerifyClickListener implements View.OnClickListener 
{
    final RegisterVerifyActivity activity;
    
    VerifyClickListener(RegisterVerifyActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) 
    {
        activity.onVerifyClick();
    }
}
