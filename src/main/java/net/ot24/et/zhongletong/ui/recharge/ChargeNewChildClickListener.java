/*
 * Handles child clicks in the activity's expandable charge list by looking up the PayItem at that
 * group and child and opening the select screen for it.
 */
package net.ot24.et.zhongletong.ui.recharge;

import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;

import net.ot24.et.utils.StringUtils;
import net.ot24.et.logic.entity.PayItem;

class ChargeNewChildClickListener implements
		android.widget.ExpandableListView.OnChildClickListener {
	final ChargeNewActivity activity;

	ChargeNewChildClickListener(final ChargeNewActivity chargenewactivity) {
		super();
		activity = chargenewactivity;
	}

	@Override
	public boolean onChildClick(final ExpandableListView parent, final View view,
			final int groupPosition, final int childPosition, final long id) {
		PayItem payitem = activity.chargeAdapter.getPayItem(groupPosition, childPosition);
		Log.i("see", (new StringBuilder()).append("groupPosition ")
				.append(groupPosition).toString());
		Log.i("see", (new StringBuilder()).append("childPosition ")
				.append(childPosition).toString());
		// Only an empty jump type or "0" opens the select screen. Any other value does nothing,
		// but the click is still consumed.
		if (StringUtils.isEmpty(payitem.getJumpType())
				|| "0".equals(payitem.getJumpType()))
			ChargeNewSelectActivity.launch(activity.D, payitem);
		return true;
	}
}
