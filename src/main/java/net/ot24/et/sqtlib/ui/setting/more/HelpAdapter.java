/*
 * Feeds an ExpandableListView from HelpActivity's titles and answers lists, with each title as a
 * group holding exactly one child, its answer. Rows are plain TextViews made or reused in
 * textView(), and groups are indented further than answers. The lists are read live on every call,
 * so the activity must change them before the list is notified.
 */
package net.ot24.et.sqtlib.ui.setting.more;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import net.ot24.et.utils.DisplayUtils;

/**
 * 帮助列表：每个问题(title)一组，组下一条答案(answer)。
 */
class HelpAdapter extends BaseExpandableListAdapter {

    final Context context;
    final HelpActivity activity;

    HelpAdapter(Context context, HelpActivity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public int getGroupCount() {
        // answers must have at least as many entries as titles, because getChild indexes answers
        // by group position.
        return activity.titles.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return activity.titles.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // childPosition is ignored, since every group has only child 0.
        return activity.answers.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Always 0, because each group has a single child.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids come from positions, so they only stay valid while the list order stays fixed.
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Groups are indented 40 dp with 16 sp text, and answers 20 dp with 14 sp text.
        TextView view = textView(convertView, 40);
        view.setTextSize(16);
        view.setText((String) getGroup(groupPosition));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TextView view = textView(convertView, 20);
        view.setTextSize(14);
        view.setText((String) getChild(groupPosition, childPosition));
        return view;
    }

    private TextView textView(View convertView, int leftDp) {
        // convertView is reused only when it is already a TextView; padding is set again each time
        // because a reused view may come from the other row type.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int pad = DisplayUtils.dpToPx(context, 10);
        view.setPadding(DisplayUtils.dpToPx(context, leftDp), pad, pad, pad);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Answers only display; tapping one does nothing.
        return false;
    }
}
