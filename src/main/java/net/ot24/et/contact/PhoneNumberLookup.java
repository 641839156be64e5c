/*
 * create picks the ContactsContract lookup from Eclair on and the legacy one below it.
 * getPhoneNumbers forwards to the subclass's queryPhoneNumbers for the given person or contact id.
 */
package net.ot24.et.contact;

import android.content.Context;

import java.util.ArrayList;

public abstract class PhoneNumberLookup {
	protected Context context;

	public static PhoneNumberLookup create(Context context) {
		return BuildVersion.isAtLeastEclair() ? new ModernPhoneLookup(context)
				: new LegacyPhoneLookup(context);
	}

	PhoneNumberLookup(Context context) {
		this.context = context;
	}

	public ArrayList<String> getPhoneNumbers(long personId) {
		return this.queryPhoneNumbers(personId);
	}

	protected abstract ArrayList<String> queryPhoneNumbers(long personId);
}
