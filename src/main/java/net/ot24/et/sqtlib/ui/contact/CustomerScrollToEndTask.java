/*
 * Scrolls the customer list to its last row: with 25 rows it moves to index 24.
 */
package net.ot24.et.sqtlib.ui.contact;

class CustomerScrollToEndTask implements Runnable {

    final CustomerModeListener modeListener;

    CustomerScrollToEndTask(CustomerModeListener modeListener) {
        this.modeListener = modeListener;
    }

    @Override
    public void run() {
        modeListener.activity.scrollToPosition(modeListener.activity.listView.getCount() - 1);
    }
}
