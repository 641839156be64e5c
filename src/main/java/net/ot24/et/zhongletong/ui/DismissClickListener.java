/*
 * Button handler for the generic login-error dialog in LoginCallbackImpl; its onClick does no work
 * of its own.
 */
package net.ot24.et.zhongletong.ui;

import android.content.DialogInterface;

class DismissClickListener implements android.content.DialogInterface.OnClickListener
{

    final LoginCallbackImpl owner;

    DismissClickListener(LoginCallbackImpl owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    }
}
