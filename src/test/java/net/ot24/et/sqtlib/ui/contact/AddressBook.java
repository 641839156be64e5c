/*
 * Stands in for the system contacts provider, keeping its state in two static collections that
 * tests can read back. Raw-contact inserts hand out sequential ids, and data inserts attach a
 * display name or a phone number to one of them. Queries on the phones path join each phone with
 * its contact's name. Every data insert notifies observers of Contacts.CONTENT_URI, which is how a
 * running contact store hears about new entries.
 */
package net.ot24.et.sqtlib.ui.contact;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The phone's address book as the contacts provider keeps it: raw contacts with name and phone data
 * rows, read back as phone rows, and every write announced to the contacts' observers.
 */
public class AddressBook extends ContentProvider {
	/**
	 * Keyed by raw contact id in insertion order. A value is null until that contact's name row
	 * arrives.
	 */
	static final Map<Long, String> names = new LinkedHashMap<Long, String>();
	/**
	 * Each entry is {raw contact id, number}, and one contact may have several.
	 */
	static final List<Object[]> phones = new ArrayList<Object[]>();

	@Override
	public boolean onCreate() {
		// The state is static, so it is wiped whenever a new provider is set up. Tests rely on
		// that to start from an empty address book.
		names.clear();
		phones.clear();
		return true;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		if (uri.getPath().startsWith("/raw_contacts")) {
			// Ids run 1, 2, 3 from the map's size. They stay unique only because delete never
			// removes anything.
			long id = names.size() + 1;
			names.put(id, null);
			return ContentUris.withAppendedId(uri, id);
		}
		// Any mimetype other than StructuredName is stored as a phone row.
		long raw = values.getAsLong(Data.RAW_CONTACT_ID);
		if (StructuredName.CONTENT_ITEM_TYPE.equals(values.getAsString(Data.MIMETYPE))) {
			names.put(raw, values.getAsString(StructuredName.DISPLAY_NAME));
		} else {
			phones.add(new Object[] { raw, values.getAsString(Phone.NUMBER) });
		}
		getContext().getContentResolver().notifyChange(Contacts.CONTENT_URI, null);
		// The returned id is the current phone count, not the id of the row just written.
		return ContentUris.withAppendedId(uri, phones.size());
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
		MatrixCursor c = new MatrixCursor(new String[] { Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER });
		if (uri.getPath().startsWith("/data/phones")) {
			for (Object[] p : phones) {
				// Only args[0] is read, as a LIKE pattern turned into a regex, and the selection
				// text itself is ignored. For example, "%8000" becomes ".*8000" and matches any
				// number ending in 8000. Projection and sort are ignored, and rows come back in
				// insertion order.
				if (selection == null || ((String) p[1]).matches(args[0].replace("%", ".*"))) {
					c.addRow(new Object[] { p[0], names.get(p[0]), p[1] });
				}
			}
		}
		return c;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}
}
