/*
 * Handles group clicks in the charge list: group 0 opens the charge advisory screen, and other
 * groups do nothing.
 */
package net.ot24.et.zhongletong.ui.recharge;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import net.ot24.et.sqtlib.ui.setting.other.ChargeAdvisoryActivity;

class ChargeNewGroupClickListener implements
		android.widget.ExpandableListView.OnGroupClickListener {
	final ChargeNewActivity activity;

	ChargeNewGroupClickListener(final ChargeNewActivity chargenewactivity) {
		super();
		activity = chargenewactivity;
	}

	@Override
	public boolean onGroupClick(final ExpandableListView parent, final View view,
			final int groupPosition, final long id) {

		if (groupPosition == 0) {
			activity.startActivity(new Intent(activity.D, ChargeAdvisoryActivity.class));
		}
		// Returning true marks the click as handled, so the list never expands or collapses a
		// group on tap.
		return true;
	}
}
