/*
 * Posted after a dialog's show call throws, so DialogFactory tries the next queued dialog.
 */
package net.ot24.et.ui.dialog;

class ShowNextRetryRunnable implements Runnable {
    final DialogFactory queue;

    ShowNextRetryRunnable(DialogFactory queue) {
        this.queue = queue;
    }

    public void run() {
        queue.showNext();
    }
}
