/*
 * Dialog click listener for VerifyTaskCallback's error dialog; onClick takes no action, leaving
 * the resend state that onError already showed.
 */
package net.ot24.et.sqtlib.ui.login;

import android.content.DialogInterface;

class VerifyErrorDialogListener implements DialogInterface.OnClickListener 
{
        
    final VerifyTaskCallback owner;
    
    VerifyErrorDialogListener(VerifyTaskCallback owner) 
    {
        this.owner = owner;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) 
    {    
    } 
}
