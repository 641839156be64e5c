/*
 * Runnable that scrolls ChargeActivity's scrollView to the top with fullScroll(FOCUS_UP), so it
 * can be posted to run after the page has laid out.
 */
package net.ot24.et.sqtlib.ui.recharge;

import android.widget.ScrollView;

//scroll to top
class ChargeScrollToTopRunnable implements Runnable {

    final ChargeActivity activity;

    ChargeScrollToTopRunnable(ChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.fullScroll(ScrollView.FOCUS_UP);
    }
}
