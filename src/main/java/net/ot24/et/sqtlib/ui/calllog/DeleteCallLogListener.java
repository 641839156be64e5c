/*
 * Confirm callback that deletes one call log by id through the adapter; unlike the dialog variant,
 * it dismisses nothing.
 */
package net.ot24.et.sqtlib.ui.calllog;

import net.ot24.et.ui.dialog.ConfirmCallback;

// 长按item并确定删除通话记录侦听器
class DeleteCallLogListener implements ConfirmCallback {

    DeleteCallLogListener(CallLogAdapter adapter, long id) {

        this.adapter = adapter;
        this.id = id;
    }

    public void onConfirm() {
        adapter.deleteCallLog(id);
    }

    final CallLogAdapter adapter;
    final long id;
}
