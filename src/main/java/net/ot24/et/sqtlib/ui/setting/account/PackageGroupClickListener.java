/*
 * Logs the tapped group position and the adapter's group count for the package list.
 */
package net.ot24.et.sqtlib.ui.setting.account;

import android.view.View;
import android.widget.ExpandableListView;

import net.ot24.et.utils.DebugLog;

class PackageGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final PackageActivity activity;

    PackageGroupClickListener(PackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        DebugLog.logInfo("grop = " + groupPosition + "size = " + activity.adapter.getGroupCount());
        // Returning true consumes the click, so the list does not expand or collapse the group by
        // itself.
        return true;
    }
}
