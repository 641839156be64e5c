/*
 * Dialog button handler for error code 301: it starts RegisterManuActivity from the main activity,
 * which needs no task flag as an Activity context.
 */
package net.ot24.et.zhongletong.ui;

import android.content.DialogInterface;
import android.content.Intent;

import net.ot24.et.sqtlib.ui.login.RegisterManuActivity;

class RegisterClickListener implements android.content.DialogInterface.OnClickListener
{

    final LoginCallbackImpl owner;

    RegisterClickListener(LoginCallbackImpl owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        Intent intent = new Intent(owner.activity, RegisterManuActivity.class);
        owner.activity.startActivity(intent);
    }

}
