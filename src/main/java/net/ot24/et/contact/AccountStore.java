/*
 * Inserts one device-local contact into the system Contacts provider. It writes a raw contact row
 * with no account, then a name data row and a mobile-number data row, both linked to it by its id.
 */
package net.ot24.et.contact;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

/**
 * 描述：向系统通讯录添加联系人
 */
public class AccountStore {

	/**
	 * 新建一个本机联系人（不属于任何账号），写入姓名和手机号码
	 * 
	 * @param ctx
	 * @param name
	 *            姓名
	 * @param phone
	 *            电话
	 */
	public static void saveAccount(Context ctx, String name, String phone) {
		ContentResolver resolver = ctx.getContentResolver();
		ContentValues values = new ContentValues();
		values.putNull(RawContacts.ACCOUNT_TYPE);
		values.putNull(RawContacts.ACCOUNT_NAME);
		Uri rawContactUri = resolver.insert(RawContacts.CONTENT_URI, values);
		// The new raw contact's id, taken from the returned Uri, ties both data rows to this
		// contact, so the raw contact must be inserted first.
		long rawContactId = ContentUris.parseId(rawContactUri);

		// 姓名
		values.clear();
		// values is reused, so each data row starts from clear() to drop the previous row's
		// columns.
		values.put(Data.RAW_CONTACT_ID, rawContactId);
		values.put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
		values.put(StructuredName.DISPLAY_NAME, name);
		resolver.insert(Data.CONTENT_URI, values);

		// 电话
		values.clear();
		values.put(Data.RAW_CONTACT_ID, rawContactId);
		values.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
		values.put(Phone.NUMBER, phone);
		values.put(Phone.TYPE, Phone.TYPE_MOBILE);
		resolver.insert(Data.CONTENT_URI, values);
	}
}
