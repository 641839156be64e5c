/*
 * Completes a message detail request. Success marks the message read, stores it and redraws the
 * list. An error flips its open state back, undoing the tap's toggle, and cancel does nothing.
 */
package net.ot24.et.sqtlib.ui.setting.account;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.request.MessageDetailListener;
import net.ot24.et.logic.entity.Msg;

class MessageReadResultListener implements MessageDetailListener {
    final MessageItemClickListener parent;
    final Msg msg;

    MessageReadResultListener(MessageItemClickListener parent, Msg msg) {
        this.parent = parent;
        this.msg = msg;
    }

    @Override
    public void onDetailUpdated() {
        msg.setIsRead("1");
        EtSdkManager.messageHandler.update(msg);
        parent.activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String code, String title, String msgText) {
        // Flipping rather than setting false restores whatever state the tap had changed.
        msg.setOpen(!msg.isOpen());
        parent.activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onCancel() {
        // Empty handler
    }
}
