/*
 * Button listener for the registration error dialog with code "201": it opens LoginActivity with
 * the callback's number as the ACCOUNT extra.
 */
package net.ot24.et.sqtlib.ui.login;

import android.content.DialogInterface;
import android.content.Intent;

class RegisterManuSuccessDismissListener implements android.content.DialogInterface.OnClickListener {
    final RegisterManuTaskCallback owner;

    RegisterManuSuccessDismissListener(RegisterManuTaskCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // RegisterManuActivity is not finished here, so it stays under the login screen.
        Intent intent = new Intent(owner.activity, LoginActivity.class);
        intent.putExtra("ACCOUNT", owner.number);
        owner.activity.startActivity(intent);
    }
}
