/*
 * Confirm callback that deletes the call log with the given id through the adapter, then dismisses
 * the LayoutPage it was created with.
 */
package net.ot24.et.sqtlib.ui.calllog;

import net.ot24.et.policy.LayoutPage;
import net.ot24.et.ui.dialog.ConfirmCallback;

// 长按item删除通话记录侦听器
class DeleteCallLogDialogListener implements ConfirmCallback {

    DeleteCallLogDialogListener(CallLogAdapter adapter, long id, LayoutPage layoutdialog) {
        this.adapter = adapter;
        this.id = id;
        this.dialog = layoutdialog;
    }

    public void onConfirm() {
        adapter.deleteCallLog(id);
        // Dismissal comes after the delete, so the page stays open if deleteCallLog throws.
        dialog.dismiss();
    }

    final CallLogAdapter adapter;

    final LayoutPage dialog;
    final long id;
}
