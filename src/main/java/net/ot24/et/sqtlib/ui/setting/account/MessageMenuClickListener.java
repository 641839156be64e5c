/*
 * Acts on the long-press menu choice. Row 0 opens the official website, and row 1 asks to confirm
 * deleting the message with the stored id. Any other row does nothing.
 */
package net.ot24.et.sqtlib.ui.setting.account;

import android.view.View;
import android.widget.AdapterView;

import net.ot24.et.policy.LayoutPage;

class MessageMenuClickListener implements AdapterView.OnItemClickListener {
    final MessageItemLongClickListener parent;
    final LayoutPage dialog;
    final long msgId;

    MessageMenuClickListener(MessageItemLongClickListener parent, LayoutPage dialog, long msgId) {
        this.parent = parent;
        this.dialog = dialog;
        this.msgId = msgId;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        if (index == 0) {
            // Each handled row dismisses the menu dialog first; unhandled rows leave it open.
            dialog.dismiss();
            this.parent.activity.openOfficialWebsite();
        } else if (index == 1) {
            dialog.dismiss();
            this.parent.activity.showDeleteConfirm(msgId);
        }
    }
}
