/*
 * Settles the send result of the newest message in activity.messages, which it assumes is the one
 * being sent. On error it marks that entry failed and shows a toast unless the code is "-1" or
 * "-2". On success it marks the entry sent, may append a one-off reply prompt, then reloads unread
 * messages and refreshes the unread badge.
 */
package net.ot24.et.sqtlib.ui.contact;

import java.util.List;

import net.ot24.et.EtSdkManager;
import net.ot24.et.db.Settings;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.entity.Msg;
import net.ot24.et.logic.request.MessageSendListener;
import net.ot24.et.utils.DebugLog;

class CustomerSendResultCallback implements MessageSendListener {

    final CustomerActivity activity;

    CustomerSendResultCallback(CustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String code, String error_code, String message) {
        if (!"-2".equals(code) && !"-1".equals(code)) {
            DebugLog.toastShort(activity, message);
        }
        activity.messages.get(activity.messages.size() - 1).setStatus(2);

        activity.adapter.notifyDataSetChanged();
        activity.listView.setSelection(activity.listView.getCount() - 1);
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onSent() {
        final String uid = AppSettings.getUid();
        // Reads this uid's stored messages, newest first, so index 0 is the latest id saved below.
        final List<Msg> lastmsglist = EtSdkManager.messageHandler.findAllByWhere(Msg.class, "uid like '" + uid + "' ORDER BY whentime DESC ");

        // The status is set before the prompt is appended, because afterwards the last element
        // would be the prompt.
        activity.messages.get(activity.messages.size() - 1).setStatus(0);
        activity.clearSendStatus();
        if (activity.mainActivity != null && activity.mainActivity.needReplyPrompt) {
            //添加提示消息//
            Msg promptReply = new Msg();
            promptReply.setShowTime(true);
            promptReply.setReply(true);
            // The flag is cleared as soon as the prompt is built, so a later successful send does
            // not add it again.
            activity.mainActivity.needReplyPrompt = false;
            promptReply.setWhenTime(activity.currentTimeString());
            promptReply.setBody(activity.replyText);

            //保存已读的最后一条twitter的id//
            if (lastmsglist != null && lastmsglist.size() > 0) {
                Settings.putString("messageprompt", lastmsglist.get(0).getId());
            }

            activity.messages.add(promptReply);
        }

        activity.adapter.notifyDataSetChanged();

        // Scrolls to the bottom so the sent message, or the prompt after it, is visible.
        activity.listView.setSelection(activity.listView.getCount() - 1);

        activity.loadUnreadMessages();

        //刷新底部未读数//
        activity.notifyMainUnread();

    }
}
