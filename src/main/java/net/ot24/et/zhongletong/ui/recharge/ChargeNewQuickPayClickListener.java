/*
 * Maps three shortcut views to children 0, 1 and 2 of group 2 in the activity's charge adapter and
 * opens the select screen for the chosen PayItem.
 */
package net.ot24.et.zhongletong.ui.recharge;

import android.view.View;

import net.ot24.et.utils.StringUtils;
import net.ot24.et.logic.entity.PayItem;
import net.ot24.et.zhongletong.R;

class ChargeNewQuickPayClickListener implements View.OnClickListener {
	final ChargeNewActivity activity;

	ChargeNewQuickPayClickListener(ChargeNewActivity chargenewactivity) {
		super();
		activity = chargenewactivity;
	}

	@Override
	public void onClick(View view) {
		PayItem payitem;
		// Each branch uses the same rule as a list child click: only an empty jump type or "0"
		// opens the select screen. The ids are tested in separate ifs, but a view has one id, so
		// at most one branch runs.
		if (view.getId() == R.id.rl_charge_newphone_allcharge) {
			payitem = activity.chargeAdapter.getPayItem(2, 0);
			if (StringUtils.isEmpty(payitem.getJumpType())
					|| "0".equals(payitem.getJumpType()))
				ChargeNewSelectActivity.launch(activity.D, payitem);
		}
		if (view.getId() == R.id.rl_charge_newphone_alipay) {
			payitem = activity.chargeAdapter.getPayItem(2, 1);
			if (StringUtils.isEmpty(payitem.getJumpType())
					|| "0".equals(payitem.getJumpType()))
				ChargeNewSelectActivity.launch(activity.D, payitem);
		}
		if (view.getId() == R.id.rl_charge_new_wapsite) {
			payitem = activity.chargeAdapter.getPayItem(2, 2);
			if (StringUtils.isEmpty(payitem.getJumpType())
					|| "0".equals(payitem.getJumpType()))
				ChargeNewSelectActivity.launch(activity.D, payitem);
		}
	}
}
