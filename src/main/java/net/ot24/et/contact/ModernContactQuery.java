/*
 * Queries ContactsContract phone rows. queryContacts returns every row's contact id, display name
 * and number and records their column indexes, buildContactUri turns a contact id into a Contacts
 * content URI, and queryByNumber finds rows whose number holds the given characters in order.
 */
package net.ot24.et.contact;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;

import net.ot24.et.utils.DebugLog;

/**
 * 这个类的主要作用是通过选择参数获取联系人
 * 
 *
 */
public class ModernContactQuery extends ContactQuery {
	private String[] projection = new String[] { Phone.CONTACT_ID,
			Phone.DISPLAY_NAME, Phone.NUMBER };

	public ModernContactQuery(Context context) {
		super(context);
	}

	/**
	 * 查询所有联系人的电话记录
	 * 
	 * @return 联系人信息的cursor
	 */
	@Override
	@TargetApi(5)
	public Cursor queryContacts() {
		Uri uri = Phone.CONTENT_URI;
		long dWaste1 = System.currentTimeMillis();
		Cursor cursor = this.context.getContentResolver().query(uri, projection,
				null, null, null);
		if (cursor != null) {
			DebugLog.logInfo("dTime1   =  "
					+ (System.currentTimeMillis() - dWaste1));
			// 获得数据表的字段索引
			this.idColumn = cursor.getColumnIndex(Phone.CONTACT_ID);
			this.nameColumn = cursor.getColumnIndex(Phone.DISPLAY_NAME);
			this.numberColumn = cursor.getColumnIndex(Phone.NUMBER);
			DebugLog.logInfo("dTime111   =  "
					+ (System.currentTimeMillis() - dWaste1));
			// Leaves the cursor on the first row; ContactLoadTask's read loop starts there without
			// calling moveToFirst.
			cursor.moveToFirst();
			DebugLog.logInfo("dTime111111   =  "
					+ (System.currentTimeMillis() - dWaste1));
		}
		return cursor;
	}

	@Override
	@TargetApi(5)
	public String buildContactUri(String id) {
		Uri uri = ContentUris.withAppendedId(Contacts.CONTENT_URI,
				Long.parseLong(id));
		return uri.toString();
	}

	/**
	 * 通过电话号码，获取联系人
	 * 
	 * @param inputNumber
	 *            电话号码
	 * @return 联系人信息的cursor
	 */
	@Override
	@TargetApi(5)
	public Cursor queryByNumber(String inputNumber) {
		char[] inputNumberString = inputNumber.toCharArray();
		StringBuilder ormalizePhoneSB = new StringBuilder();
		for (char ch : inputNumberString) {
			// Each character is preceded by %, so any text may sit between the digits. For
			// example, "138" gives "%1%3%8%", which matches "1-38" and also longer numbers;
			// ContactManager.matchContact then keeps only exact digit matches.
			ormalizePhoneSB.append("%" + ch);
		}
		ormalizePhoneSB.append("%");
		String andCriteria;
		andCriteria = Phone.NUMBER + " LIKE ?";
		return this.context.getContentResolver().query(
				Phone.CONTENT_URI, projection, andCriteria,
				new String[] { ormalizePhoneSB.toString() }, null);
	}
}
