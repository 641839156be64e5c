/*
 * Handles the result of loading older customer-service messages. Error code "1013" and an empty
 * page are handled the same way: loading ends, activity.loading is set to true and the
 * customer_prompt toast appears. Any other error shows the server message and ends loading, and a
 * cancel only ends loading.
 */
package net.ot24.et.sqtlib.ui.contact;

import java.util.List;

import net.ot24.et.logic.entity.Msg;
import net.ot24.et.logic.request.MessageLogListener;
import net.ot24.et.sqtlib.R;
import net.ot24.et.utils.DebugLog;

class CustomerLoadCallback implements MessageLogListener {

    final CustomerActivity activity;

    CustomerLoadCallback(CustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String code, String error_code, String message) {
        if (code.equals("1013")) {
            activity.finishLoading();
            activity.loading = true;
            DebugLog.toastShort(activity,
                activity.getString(R.string.customer_prompt));
        } else {
            DebugLog.toastShort(activity, message);
            activity.finishLoading();
        }
    }

    @Override
    public void onCancel() {
        activity.finishLoading();
    }

    @Override
    public void onLogsLoaded(List<Msg> messages1) {
        if (messages1.size() <= 0) {
            activity.finishLoading();
            activity.loading = true;
            DebugLog.toastShort(activity,
                activity.getString(R.string.customer_prompt));
        } else {
            // Non-empty pages are passed to prependMessages.
            activity.prependMessages(messages1);
        }
    }
}
