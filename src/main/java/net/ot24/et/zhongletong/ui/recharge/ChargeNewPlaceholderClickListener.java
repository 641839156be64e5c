/*
 * Keeps a reference to ChargeNewActivity but performs no action on click, so the view does
 * nothing.
 */
package net.ot24.et.zhongletong.ui.recharge;

import android.view.View;

class ChargeNewPlaceholderClickListener implements
		android.view.View.OnClickListener {
	final ChargeNewActivity activity;

	ChargeNewPlaceholderClickListener(final ChargeNewActivity chargenewactivity) {
		super();
		activity = chargenewactivity;
	}

	@Override
	public void onClick(final View view) {
	}
}
