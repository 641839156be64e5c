/*
 * Keeps at most one help answer open by collapsing the previously expanded group.
 */
package net.ot24.et.sqtlib.ui.setting.more;

import android.widget.ExpandableListView;

/**
 * 展开一个帮助问题时收起之前展开的那个，只留一条答案可见。
 */
class HelpGroupExpandListener implements ExpandableListView.OnGroupExpandListener {

    final HelpActivity activity;

    HelpGroupExpandListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // -1 means no group has been expanded yet; expanding the same group again does not
        // collapse it.
        if (activity.selGroupId != -1 && activity.selGroupId != groupPosition) {
            activity.helpList.collapseGroup(activity.selGroupId);
        }
        activity.selGroupId = groupPosition;
    }
}
