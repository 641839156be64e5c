/*
 * Click handler that forwards every click to the detail activity's callContact, whichever view was
 * clicked.
 */
package net.ot24.et.sqtlib.ui.contact;

import android.view.View;

class DetailCallListener implements View.OnClickListener {
	final ContactDetailActivity activity;

	DetailCallListener(ContactDetailActivity contactActivity) {
		activity = contactActivity;
	}

	@Override
	public void onClick(View v) {
		activity.callContact();
	}
}
