/*
 * Click handler on a contact's phone number that places a call, unless the number is the user's
 * own answer phone.
 */
package net.ot24.et.sqtlib.ui.contact;

import android.view.View;
import android.widget.Toast;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.entity.User;
import net.ot24.et.sqtlib.R;
import net.ot24.et.utils.StringUtils;

class DetailPhoneClickListener implements View.OnClickListener {
	final ContactDetailActivity activity;

	DetailPhoneClickListener(ContactDetailActivity detailActivity) {
		activity = detailActivity;
	}

	@Override
	public void onClick(View v) {
		// Calling the stored answer phone is refused with an error toast; any other number is
		// dispatched with the saved call tactics and the true flag.
		if (StringUtils.isEqual(activity.contactPhone, User.getFromDB().getAnswerPhone()))
			Toast.makeText(activity.context, activity.getString(R.string.calling_number_error1), 0).show();
		else
			EtSdkManager.accountManager.dispatch(activity.contactPhone, AppSettings.getCallTactics(), true);
	}

}
