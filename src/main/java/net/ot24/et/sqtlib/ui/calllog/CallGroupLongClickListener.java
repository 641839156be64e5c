/*
 * On long press, reads the group position from the call_log_name tag and asks the adapter to
 * confirm deleting that group.
 */
package net.ot24.et.sqtlib.ui.calllog;

import android.view.View;

import net.ot24.et.sqtlib.R;

// 通话列表组件长按事件
class CallGroupLongClickListener implements View.OnLongClickListener {


    CallGroupLongClickListener(CallLogAdapter adapter) {
        this.adapter = adapter;

    }

    public boolean onLongClick(View view) {
        int groupPosition = ((Integer) view.getTag(R.id.call_log_name))
                .intValue();
        adapter.confirmDeleteGroup(groupPosition);
        // Returning false reports the long press as not consumed.
        return false;
    }

    final CallLogAdapter adapter;
}
