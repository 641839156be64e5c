package net.ot24.et.zhongletong.ui.recharge;

import android.view.View;

import net.ot24.et.zhongletong.R;

/**
 * Maps buttons 1 to 3 to package indexes 0 to 2. Any other button except 5 falls back to index 3,
 * the sevenpointfive package.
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
		if (view.getId() == R.id.btn_button1) {
			i = 0;
			typeres = R.string.charge_type_fourPointfive;
			inforres = R.string.charge_infor_fourPointfive;
		}
		if (view.getId() == R.id.btn_button2) {
			i = 1;
			typeres = R.string.charge_type_nineCardf;
			inforres = R.string.charge_infor_nineCardf;
		}
		if (view.getId() == R.id.btn_button3) {
			i = 2;
			typeres = R.string.charge_type_eightpointfivef;
			inforres = R.string.charge_infor_eightpointfivef;
		}
		// i is never -1 here, so every button other than button 5 opens the entry screen.
		if (view.getId() == R.id.btn_button5) {
			activity.openAlipay();
		} else if (i != -1)
			activity.openEntry(i, typeres, inforres);
	}
}
