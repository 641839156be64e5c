/*
 * Copies the body of its message to the clipboard when a dialog button is clicked. The button
 * index is not checked.
 */
package net.ot24.et.sqtlib.ui.contact;

import android.content.DialogInterface;

import net.ot24.et.logic.entity.Msg;

class ResendMessageClickListener implements DialogInterface.OnClickListener {

    final CustomerActivity activity;

    final Msg msg;

    ResendMessageClickListener(CustomerActivity activity, Msg msg) {
        this.activity = activity;
        this.msg = msg;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.copyToClipboard(msg.getBody());
    }
}
