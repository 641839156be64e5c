/*
 * Recolors the dialog's message text once the dialog is shown, finding the view by name through
 * ResourceIds.
 */
package net.ot24.et.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import net.ot24.et.utils.ResourceIds;

/**
 * Colors the message once the dialog's content exists.
 */
class MessageColorListener implements DialogInterface.OnShowListener {
    final int color;

    MessageColorListener(int color) {
        this.color = color;
    }

    public void onShow(DialogInterface dialog) {
        // A layout without a view named message leaves this null, and the next line throws.
        TextView message = (TextView) ((Dialog) dialog).findViewById(ResourceIds.getViewId("message"));
        message.setTextColor(color);
    }
}
