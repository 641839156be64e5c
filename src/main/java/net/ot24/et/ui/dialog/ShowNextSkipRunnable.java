/*
 * Posted when a dialog's activity is not resumed, so DialogFactory moves on to the next dialog.
 */
package net.ot24.et.ui.dialog;

class ShowNextSkipRunnable implements Runnable {
    final DialogFactory queue;

    ShowNextSkipRunnable(DialogFactory queue) {
        this.queue = queue;
    }

    public void run() {
        queue.showNext();
    }
}
