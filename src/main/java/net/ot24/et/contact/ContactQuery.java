package net.ot24.et.contact;

import android.content.Context;
import android.database.Cursor;

/**
 * 获取联系人列表Provider
 * 
 */
public abstract class ContactQuery {
	/**
	 * 根据本机版本动态返回查找联系人的类
	 * 
	 * @param ctx
	 * @return 对应版本的查询类
	 */
	public static ContactQuery createProvider(Context ctx) {
		// Chooses the ContactsContract query on API 5 and above, and the old Contacts provider
		// below that.
		return BuildVersion.isAtLeastEclair() ? new ModernContactQuery(ctx)
				: new LegacyContactQuery(ctx);
	}

	public ContactQuery(Context context) {
		this.context = context;
	}

	/**
	 * 查询所有联系人的电话记录
	 * 
	 * @return 联系人信息的cursor
	 */
	public abstract Cursor queryContacts();

	/**
	 * 通过参数得到联系人的Uri
	 * 
	 * @param id
	 * @return 联系人Uri字符串
	 */
	public abstract String buildContactUri(String id);

	/**
	 * 通过电话号码，获取联系人
	 * 
	 * @param number
	 *            电话号码
	 * @return 联系人信息的cursor
	 */
	public abstract Cursor queryByNumber(String number);

	/**
	 * The column indexes are set only by queryContacts; they are meaningless until that call
	 * returns a cursor.
	 */
	public int idColumn;
	public int nameColumn;
	public int numberColumn;
	protected Context context;
}
