/*
 * Records the slide state of the customer view and, when it becomes show, scrolls the message list
 * to its last row. The scroll is posted to the activity handler so it runs after the current state
 * change finishes. Other states are only stored.
 */
package net.ot24.et.sqtlib.ui.contact;

import net.ot24.et.sqtlib.ui.view.SlideAction;
import net.ot24.et.sqtlib.ui.view.ViewStateListener;
import net.ot24.et.utils.DebugLog;

class CustomerModeListener implements ViewStateListener {

    final CustomerActivity activity;

    CustomerModeListener(CustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(SlideAction mode) {
        activity.scrollState = mode;
        DebugLog.logValues(mode);
        switch (mode) {
            case show:
                activity.handler.post(new CustomerScrollToEndTask(this));
                break;
            default:
                break;
        }
    }
}
