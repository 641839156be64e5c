/*
 * Removes the dismissed dialog's entry from DialogFactory by its key, clears showing and posts a
 * task that shows the next queued dialog.
 */
package net.ot24.et.ui.dialog;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnDismissListener {
    final DialogFactory queue;
    final String key;
    DismissListener(DialogFactory queue,String key) {
        this.queue = queue;
        this.key = key;
    }

    public void onDismiss(DialogInterface dialog) {
        queue.pendingDialogs.remove(key);
        queue.showing = false;
        queue.handler.post(new DismissShowNextRunnable(this));
    }
}
