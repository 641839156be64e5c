/*
 * Lists one contact's phone numbers from ContactsContract phone rows for PhoneNumberLookup, which
 * picks it from Eclair on. Empty numbers are skipped, the cursor is closed in finally, and a null
 * cursor gives an empty list.
 */
package net.ot24.et.contact;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import java.util.ArrayList;

import net.ot24.et.utils.StringUtils;

/**
 * 描述：新联系人读取方法(android2.0及以后)
 */
@TargetApi(5)
class ModernPhoneLookup extends PhoneNumberLookup {

	ModernPhoneLookup(Context context) {
		super(context);
	}

	@Override
	protected ArrayList<String> queryPhoneNumbers(long personId) {
		ArrayList<String> list = new ArrayList<String>();
		// A null projection returns every column, so the number column's index is looked up by
		// name.
		Cursor cursor = this.context.getContentResolver().query(
				Phone.CONTENT_URI,
				null,
				Phone.CONTACT_ID + " = " + personId,
				null, null);
		if (cursor != null) {
			try {
				if (cursor.moveToFirst()) {
					do {
						String number = cursor.getString(cursor
								.getColumnIndex(Phone.NUMBER));
						if (StringUtils.isNotEmpty(number)) {
							list.add(number);
						}
					} while (cursor.moveToNext());
				}
			} finally {
				cursor.close();
			}
		}
		return list;
	}
}
