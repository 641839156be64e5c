/*
 * Confirm callback that deletes all logs in the group at the given position; the position is fixed
 * when the callback is created.
 */
package net.ot24.et.sqtlib.ui.calllog;

import net.ot24.et.ui.dialog.ConfirmCallback;

//删除组元素侦听器
class RemoveGroupListener implements ConfirmCallback {

    RemoveGroupListener(CallLogAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onConfirm() {

        adapter.deleteGroupLogs(position);
    }
    final CallLogAdapter adapter;
    final int position;
}
