/*
 * Tells the user there is no more history. It ends loading and sets both activity.loading and
 * listView.noMoreData to true.
 */
package net.ot24.et.sqtlib.ui.contact;

import net.ot24.et.sqtlib.R;
import net.ot24.et.utils.DebugLog;

class CustomerPromptTask implements Runnable {

    final CustomerActivity activity;

    CustomerPromptTask(CustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DebugLog.toastShort(activity,
            activity.getString(R.string.customer_prompt));
        activity.finishLoading();
        activity.loading = true;
        activity.listView.noMoreData = true;
    }
}
