/*
 * Pending DialogFactory queue item holding the page to show and the id passed to showPage.
 */
package net.ot24.et.ui.dialog;

import net.ot24.et.policy.LayoutPage;

class QueueEntry {
    final DialogFactory queue;

    public QueueEntry(DialogFactory dialogQueue, int id, LayoutPage dialog) {
        this.queue = dialogQueue;
        sequence = id;
        this.dialog = dialog;
    }

    int sequence;
    LayoutPage dialog;
}
