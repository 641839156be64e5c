/*
 * Reports the result of a friend recommendation and, on success, sends the SMS. The contacts and
 * message text are those captured when the send began.
 */
package net.ot24.et.sqtlib.ui.contact;

import android.widget.Toast;

import java.util.List;

import net.ot24.et.logic.request.FriendRecommendCallback;
import net.ot24.et.sqtlib.R;
import net.ot24.et.utils.DebugLog;

class RecommendSendCallback implements FriendRecommendCallback {

    final RecommendActivity activity;

    final List contacts;

    final String message;


    RecommendSendCallback(RecommendActivity activity, List contactList, String sendMessage) {
        this.activity = activity;
        this.contacts = contactList;
        this.message = sendMessage;
    }

    @Override
    public void onCancel() {
        DebugLog.logInfo("onCancelled");

    }

    @Override
    public void onError(String s, String s1, String s2) {
        DebugLog.logInfo("onError" + s + s2);
        // A failed recommendation shows only a long toast and sends no SMS.
        Toast toast = Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.recommmed_error), Toast.LENGTH_LONG);
        toast.show();

    }

    @Override
    public void onRecommended(String result) {
        // With 3 contacts the toast reads recomm_one + "3" + recomm_two.
        Toast toast = Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.recomm_one) + contacts.size() + activity.getString(R.string.recomm_two), Toast.LENGTH_LONG);
        toast.show();

        DebugLog.logInfo("onSuccess" + result);
        // The SMS goes to the same contacts with the same message that were recommended.
        activity.sendSms(contacts, message);
    }

}
