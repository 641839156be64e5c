/*
 * Deletes the message whose id was fixed at construction once the user confirms, then asks the
 * message list adapter to redraw.
 */
package net.ot24.et.sqtlib.ui.setting.account;

import net.ot24.et.ui.dialog.ConfirmCallback;

class MessageDeleteListener implements ConfirmCallback {
    final MessageCenterActivity activity;
    final long msgId;

    MessageDeleteListener(MessageCenterActivity activity, long msgId) {
        this.activity = activity;
        this.msgId = msgId;
    }

    @Override
    public void onConfirm() {
        activity.deleteMessage(msgId);
        activity.adapter.notifyDataSetChanged();
    }
}
