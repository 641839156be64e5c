/*
 * Click listener that finishes the RegisterVerifyActivity it holds each time the bound view is
 * clicked.
 */
package net.ot24.et.sqtlib.ui.login;

import android.view.View;

class BackClickListener implements View.OnClickListener 
{
    final RegisterVerifyActivity activity;
    
    BackClickListener(RegisterVerifyActivity activity) 
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) 
    {
        activity.finish();
    }
}
