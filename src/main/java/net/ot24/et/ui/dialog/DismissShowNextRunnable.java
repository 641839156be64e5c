/*
 * Posted after a dismissal to make DialogFactory show its next queued dialog.
 */
package net.ot24.et.ui.dialog;

class DismissShowNextRunnable implements Runnable {
    final DismissListener l;

    DismissShowNextRunnable(DismissListener l) {
        this.l = l;
    }

    public void run() {
        l.queue.showNext();
    }
}
