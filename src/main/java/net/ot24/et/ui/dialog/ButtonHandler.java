/*
 * Turns posted messages into dialog calls. For the three button ids it calls the OnClickListener
 * carried in obj, passing this handler's dialog and the id. For 1 it dismisses the dialog carried
 * in obj.
 */
package net.ot24.et.ui.dialog;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

/**
 * Target of the button messages: a button id runs the listener in obj, and 1 dismisses the
 * dialog in obj.
 */
class ButtonHandler extends Handler {

    /**
     * Cannot clash with the button ids, which are negative in DialogInterface (-1 to -3).
     */
    private static final int MSG_DISMISS_DIALOG = 1;

    final DialogInterface dialog;

    ButtonHandler(DialogInterface dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

        case DialogInterface.BUTTON_POSITIVE:
        case DialogInterface.BUTTON_NEGATIVE:
        case DialogInterface.BUTTON_NEUTRAL:
            ((DialogInterface.OnClickListener) msg.obj).onClick(dialog, msg.what);
            break;

        case MSG_DISMISS_DIALOG:
            ((DialogInterface) msg.obj).dismiss();
        }
    }
}
