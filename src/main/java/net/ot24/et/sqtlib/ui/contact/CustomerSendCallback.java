/*
 * Tracks the send result of one message and updates only that Msg. Status 2 marks a failure and 0
 * a success, and the adapter is refreshed after each change.
 */
package net.ot24.et.sqtlib.ui.contact;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.entity.Msg;
import net.ot24.et.logic.request.MessageSendListener;
import net.ot24.et.utils.DebugLog;

class CustomerSendCallback implements MessageSendListener {

    final CustomerActivity activity;

    final Msg msg;

    CustomerSendCallback(CustomerActivity activity, Msg msg) {
        this.activity = activity;
        this.msg = msg;
    }

    @Override
    public void onError(String s, String s1, String s2) {
        msg.setStatus(2);
        activity.adapter.notifyDataSetChanged();

        // A toast appears only when the third error argument is non-empty.
        if (s2 != null && s2.length() > 0) {
            DebugLog.toastShort(activity, s2);
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onSent() {
        msg.setStatus(0);
        activity.adapter.notifyDataSetChanged();
        // Marks this user's rows read before the unread badge is refreshed.
        activity.markRead();

        //刷新底部未读数//
        activity.notifyMainUnread();
    }
}
