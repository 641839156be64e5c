/*
 * Dialog button handler for error code 302: it starts LoginActivity from the main activity, which
 * needs no task flag because that context is an Activity.
 */
package net.ot24.et.zhongletong.ui;

import android.content.DialogInterface;
import android.content.Intent;

import net.ot24.et.sqtlib.ui.login.LoginActivity;

class LoginClickListener implements android.content.DialogInterface.OnClickListener
{

    final LoginCallbackImpl owner;

    LoginClickListener(LoginCallbackImpl owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        Intent intent = new Intent(owner.activity, LoginActivity.class);
        owner.activity.startActivity(intent);
    }

}
