/*
 * Queries the older phones table. queryContacts returns every phone row and records its column
 * indexes for the caller, buildContactUri maps a phone row id to its person's URI, and
 * queryByNumber finds rows whose number contains the given text.
 */
package net.ot24.et.contact;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Contacts.People;
import android.provider.Contacts.Phones;

/**
 * 描述：联系人
 * 
 *
 */
public class LegacyContactQuery extends ContactQuery {
	public LegacyContactQuery(Context context) {
		super(context);
	}

	/**
	 * queryContacts and queryByNumber both use this projection, so their cursors have the same
	 * columns.
	 */
	String[] projection = new String[] { People._ID, People.DISPLAY_NAME,
			People.Phones.NUMBER };

	@Override
	public Cursor queryContacts() {
		Uri uri = Phones.CONTENT_URI;
		Cursor cursor = this.context.getContentResolver().query(uri, projection,
				null, null, null);

		if (cursor != null) {
			// 获得数据表的字段索引
			this.idColumn = cursor.getColumnIndex(People._ID);
			this.nameColumn = cursor.getColumnIndex(People.DISPLAY_NAME);
			this.numberColumn = cursor.getColumnIndex(Phones.NUMBER);
			// The cursor is left on its first row; ContactLoadTask's do-while loop starts reading
			// there without moving first.
			cursor.moveToFirst();
		}
		return cursor;
	}

	@Override
	public String buildContactUri(String id) {
		// The id is a phone row id; its owning person is looked up to build a people URI.
		Uri phoneUri = ContentUris.withAppendedId(Phones.CONTENT_URI,
				Long.parseLong(id));
		Cursor cursor = this.context.getContentResolver().query(phoneUri,
				new String[] { Phones.PERSON_ID }, null, null, null);
		if (cursor == null) {
			return null;
		}
		try {
			if (!cursor.moveToFirst()) {
				return null;
			}
			Uri uri = ContentUris.withAppendedId(People.CONTENT_URI,
					cursor.getLong(0));
			return uri.toString();
		} finally {
			cursor.close();
		}
	}

	@Override
	public Cursor queryByNumber(String inputNumber) {
		// This is a plain substring match, e.g. "138" becomes "%138%"; ContactManager.matchContact
		// then keeps only exact digit matches.
		String andCriteria = Phones.NUMBER + " LIKE ?";
		return this.context.getContentResolver().query(Phones.CONTENT_URI,
				projection, andCriteria, new String[] { "%" + inputNumber + "%" },
				null);
	}
}
