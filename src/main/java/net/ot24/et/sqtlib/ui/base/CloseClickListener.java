/*
 * Click handler that finishes the owning WebMessage activity, closing the screen.
 */
package net.ot24.et.sqtlib.ui.base;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final WebMessage owner;

	CloseClickListener(WebMessage owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.finish();
	}

}
