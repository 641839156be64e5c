/*
 * Lists one person's phone numbers from the legacy phones table for PhoneNumberLookup, which picks
 * it below Eclair. Rows are read in cursor order and empty numbers are dropped. The cursor is
 * closed even if reading throws, and a null cursor gives an empty list.
 */
package net.ot24.et.contact;

import android.content.Context;
import android.database.Cursor;
import android.provider.Contacts.Phones;

import java.util.ArrayList;

import net.ot24.et.utils.StringUtils;

/**
 * 描述：旧联系人读取方法(android2.0以前)
 */
class LegacyPhoneLookup extends PhoneNumberLookup {

	LegacyPhoneLookup(Context context) {
		super(context);
	}

	@Override
	protected ArrayList<String> queryPhoneNumbers(long personId) {
		ArrayList<String> list = new ArrayList<String>();
		Cursor cursor = context.getContentResolver().query(Phones.CONTENT_URI,
				new String[] { Phones.NUMBER }, Phones.PERSON_ID + " = "
						+ personId, null, null);
		if (cursor != null) {
			try {
				if (cursor.moveToFirst()) {
					do {
						String number = cursor.getString(cursor
								.getColumnIndexOrThrow(Phones.NUMBER));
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
