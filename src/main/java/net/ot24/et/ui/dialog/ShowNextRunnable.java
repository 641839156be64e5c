/*
 * Posted by showPage so that DialogFactory shows the next dialog on its handler thread.
 */
package net.ot24.et.ui.dialog;

class ShowNextRunnable implements Runnable {
    final DialogFactory queue;

    ShowNextRunnable(DialogFactory queue) {
        this.queue = queue;
    }

    public void run() {
        queue.showNext();
    }
}
