package net.ot24.et.zhongletong.ui.recharge;

import android.view.View;

import net.ot24.et.zhongletong.R;

/**
 * Maps the cmcc, unicom and telecom rows to package indexes 0 to 2 and the meituan row to Alipay.
 * Any other row (layout_detail_select) falls back to index 3, the sevenpointfive package.
 */
class ChargeNewPackageClickListener implements
		android.view.View.OnClickListener {
	final ChargeNewActivity activity;

	ChargeNewPackageClickListener(final ChargeNewActivity chargenewactivity) {
		super();
		activity = chargenewactivity;
	}

	@Override
	public void onClick(final View view) {
		int i = 3;
		int typeres = R.string.charge_type_sevenpointfive;
		int inforres = R.string.charge_infor_sevenpointfive;

		// These are separate ifs, not else-ifs. At most one matches, because each tests a
		// different id.
		if (view.getId() == R.id.ll_scrollview_detail_cmcc) {
			i = 0;
			typeres = R.string.charge_type_fourPointfive;
			inforres = R.string.charge_infor_fourPointfive;
		}
		if (view.getId() == R.id.ll_scrollview_detail_unicom) {
			i = 1;
			typeres = R.string.charge_type_nineCardf;
			inforres = R.string.charge_infor_nineCardf;
		}
		if (view.getId() == R.id.ll_scrollview_detail_telecom) {
			i = 2;
			typeres = R.string.charge_type_eightpointfivef;
			inforres = R.string.charge_infor_eightpointfivef;
		}
		// i is never -1 here, so every row other than meituan opens the entry screen.
		if (view.getId() == R.id.ll_scrollview_detail_meituan) {
			activity.openAlipay();
		} else if (i != -1)
			activity.openChargeEntry(i, typeres, inforres);
	}
}
