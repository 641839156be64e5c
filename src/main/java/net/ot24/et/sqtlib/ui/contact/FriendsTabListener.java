/*
 * Tab click handler that only shows a short loading toast; nothing in the activity is switched or
 * changed by the click.
 */
package net.ot24.et.sqtlib.ui.contact;

import android.view.View;
import android.widget.Toast;

import net.ot24.et.sqtlib.R;

class FriendsTabListener implements View.OnClickListener {
	final ContactActivity activity;

	FriendsTabListener(ContactActivity contactActivity) {
		activity = contactActivity;
	}

	@Override
	public void onClick(View v) {
		Toast.makeText(activity.appContext, activity.getString(R.string.contact_loading), 0).show();
	}
}
