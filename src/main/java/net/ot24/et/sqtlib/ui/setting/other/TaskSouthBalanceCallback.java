/*
 * Reports a balance refresh on the task list screen. Both outcomes hide the progress bar and show
 * the money text. An error puts the not-refreshed text there and shows the title's right-hand
 * layout. Success reads the stored user's amount and unit, shows the uid, hides that layout and
 * refreshes the list adapter.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import android.view.View;

import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.entity.User;
import net.ot24.et.logic.request.SimpleListener;
import net.ot24.et.sqtlib.R;
import net.ot24.et.utils.DebugLog;

class TaskSouthBalanceCallback implements SimpleListener {

    final TaskSouthActivity activity;

    TaskSouthBalanceCallback(TaskSouthActivity taskSouthActivity) {
        activity = taskSouthActivity; 
    }
    
    @Override
    public void onError(String errorcode, String error, String msg) {
        System.out.println("code = "+errorcode+", msg = "+msg);
        // A null message skips the toast, but the views below are still reset.
        if (msg != null) {
            DebugLog.toastShort(activity, msg);
        }
        activity.progressBar.setVisibility(View.GONE);
        activity.moneyText.setVisibility(View.VISIBLE);
        activity.moneyText.setText(activity.getString(R.string.task_no_refresh));
        activity.titleRightLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCancel() {
        DebugLog.toastShort(activity.context, activity.getString(R.string.balance_cancel));
    }

    @Override
    public void onComplete() {

        DebugLog.logInfo("onSuccess() ---> balanceTask ");

        User u = User.getFromDB();
        String amount = u.getAmount();
        String amountUnit = u.getAmountunit();
        // The balance is shown only when both parts are non-null and the amount is non-empty. For
        // amount "12.5" and unit "U" the text is "12.5U", and an empty unit gives just "12.5".
        if (amount != null && amountUnit != null && amount.length() > 0) {
            activity.moneyText.setText(amount + amountUnit);
        } else {
            activity.moneyText.setText(activity.getString(R.string.task_no_refresh));
        }
        activity.uidText.setText(AppSettings.getUid());
        activity.progressBar.setVisibility(View.GONE);
        activity.moneyText.setVisibility(View.VISIBLE);
        activity.titleRightLayout.setVisibility(View.GONE);
        
        activity.refreshAdapter();
    }

}
