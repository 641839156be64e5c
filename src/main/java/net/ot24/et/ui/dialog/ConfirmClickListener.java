/*
 * Adapts the confirm and cancel callback interfaces to a single DialogInterface.OnClickListener
 * for DialogHelper.
 */
package net.ot24.et.ui.dialog;

import android.content.DialogInterface;

/**
 * Positive button: onConfirm; any other: onCancel, if a cancel callback is given.
 */
class ConfirmClickListener implements DialogInterface.OnClickListener {
    final ConfirmCallback confirmCallback;
    final CancelCallback cancelCallback;

    ConfirmClickListener(ConfirmCallback confirmCallback, CancelCallback cancelCallback) {
        this.confirmCallback = confirmCallback;
        this.cancelCallback = cancelCallback;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // confirmCallback is called without a null check.
            confirmCallback.onConfirm();
        } else if (cancelCallback != null) {
            cancelCallback.onCancel();
        }
    }
}
