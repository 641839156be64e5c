/*
 * Implements ChatStore as a process-wide singleton that forwards most calls to ContactIndex
 * (lists, counts, JSON, events) and avatar calls to an ImageLoader. getInstance builds it once and
 * calls init, which starts the contact load unless the configured device value is a test id.
 * getChat tries the in-memory index first, then queries the system contacts provider for an exact
 * digit match. Call records go either to the system call log or to the SDK's own database, and a
 * ContentObserver can be registered for contact changes.
 */
package net.ot24.et.contact;

import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog.Calls;
import android.provider.Contacts.People;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.ImageView;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ot24.et.EtSdkManager;
import net.ot24.et.SdkConfig;
import net.ot24.et.contact.image.ImageLoader;
import net.ot24.et.entity.Friend;
import net.ot24.et.entity.MyCallLog;
import net.ot24.et.policy.ChatStore;
import net.ot24.et.utils.DebugLog;
import net.ot24.et.utils.ExceptionUtils;
import net.ot24.et.utils.StringUtils;

import org.json.JSONArray;

/**
 * 描述：保存并管理联系人数据的对象
 */
public class ContactManager implements ChatStore {

	private static ContactManager instance = null;

	private ContactIndex dataStore = ContactIndex.getInstance();
	private ImageLoader imageLoader = null;
	private Context context = null;
	/**
	 * Static, so it holds the single observer registered through registerObserver across calls.
	 */
	private static ContentObserver contactObserver = null;

	/**
	 * 构造方法
	 * 
	 * @param ctx
	 */
	private ContactManager(final Context ctx, final int accountId) {
		// 加载图片静态类
		this.imageLoader = ImageLoader.create(ctx);
		this.context = ctx;
		// The account id goes into a static field that every ChatItem shares, and init reads it
		// back.
		ChatItem.accountId = accountId;
	}

	/**
	 * 单例方法
	 * 
	 * @param context
	 * @return 唯一实例
	 */
	public static synchronized ContactManager getInstance(final Context context,
			final int accountId) {
		// Only the first call's context and accountId are used; later calls get the existing
		// instance and their arguments are ignored. The lock keeps two threads from both
		// constructing the instance and starting a load.
		if (instance == null) {
			instance = new ContactManager(context, accountId);
			instance.init(context);
		}
		return instance;
	}

	@Override
	public List<ChatItem> getAllMessages() {
		return dataStore.getContacts();
	}

	@Override
	public int getUnreadCount() {
		return dataStore.getUnreadCount();
	}

	@Override
	public Map<String, Integer> getCountMap() {
		return dataStore.getCountMap();
	}

	/**
	 * 初始化方法
	 */
	@Override
	public void init(Context ctx) {
		// 如果环境不是支持测试的环境，则读取联系人并初始化
		boolean testEnv = false;
		// The loop does not break, so testEnv ends true if the trimmed default value equals any
		// entry.
		for (int i = 0; i < SdkConfig.testDeviceIds.length; i++) {

			if (SdkConfig.defaultValue.trim().equals(
					SdkConfig.testDeviceIds[i])) {
				testEnv = true;
			}
		}
		if (!testEnv) {
			DebugLog.logInfo("===读取联系人");
			// The load uses the account id that the constructor stored in ChatItem.
			dataStore.load(ctx, ChatItem.accountId);
		}
	}

	@Override
	public JSONArray toJson() {
		return dataStore.toJson();
	}

	@Override
	public JSONArray[] buildJsonBatches(List<String> table) {
		return dataStore.buildJsonBatches(table);
	}

	@Override
	public String getCurrentUser() {
		return dataStore.getCurrentUser();
	}

	@Override
	public String getLocalName(String phoneNum) {
		return dataStore.getLocalName(phoneNum);
	}

	@Override
	public List<ChatItem> getMessagesWith(String phone) {
		return dataStore.getMessagesWith(phone);
	}

	@Override
	public void clearAll() {
		dataStore.clearAll();
	}

	@Override
	public void handleEvent(ChatEvent ce) {
		dataStore.handleEvent(ce);
	}

	@Override
	public void registerObserver(Context context, ContentObserver observer) {
		// Any earlier observer is unregistered first, so repeated calls replace the observer
		// instead of adding more.
		if (contactObserver != null) {
			this.unregisterObserver(context, contactObserver);
			contactObserver = null;
		}
		contactObserver = observer;
		// 监听联系人变化
		Uri uri;
		// The ContactsContract contacts URI is used when isAtLeastCupcake holds, and the legacy
		// people URI otherwise. notifyForDescendants is true, so changes below that path also fire
		// the observer.
		if (BuildVersion.isAtLeastCupcake()) {
			uri = Uri.withAppendedPath(Uri.parse("content://"
					+ ContactsContract.AUTHORITY), "contacts");
		} else {
			uri = Uri.parse("content://contacts/people");
		}
		context.getContentResolver().registerContentObserver(uri, true,
				observer);
	}

	public void unregisterObserver(Context context, ContentObserver observer) {
		context.getContentResolver().unregisterContentObserver(observer);
	}

	// 从数据库中删除该好友记录
	@Override
	public void updateFriend(Friend friend) {
		String phone = friend.getPhone();
		if (phone != null) {
			// Single quotes are doubled so the phone stays inside the quoted SQL literal, e.g.
			// O'Neil becomes O''Neil; every Friend row with that phone is deleted.
			phone = phone.replace("'", "''");
		}
		EtSdkManager.messageHandler.deleteByWhere(Friend.class, "phone='"
				+ phone + "'");
	}

	@Override
	public List<ChatItem> getRecentChats() {
		return dataStore.getRecentChats();
	}

	/**
	 * Forwarded unchanged to the ImageLoader created in the constructor.
	 */
	@Override
	public void loadAvatar(ImageView iv, Uri uri, int resId,
			boolean useContactsLookup) {
		this.imageLoader.loadAvatar(iv, uri, resId, useContactsLookup);
	}

	@Override
	public void flush() {
		this.imageLoader.flush();
	}

	@Override
	public void close() {
		this.imageLoader.close();
	}

	@Override
	public void reset() {
		this.imageLoader.reset();
	}

	@Override
	public Map<String, HashMap<String, List<Integer>>> getUnreadMap() {
		return dataStore.getUnreadMap();
	}

	/**
	 * 清除字符串中非数字
	 * 
	 * @param input
	 * @return 只含数字的字符串
	 */
	private String stripNonDigits(String input) {
		// For example, "+86 138-0000" gives "861380000", and null gives "".
		return input == null ? "" : input.replaceAll("[^\\d]", "");
	}

	/**
	 * 根据号码返回联系人
	 */
	@Override
	public ChatItem getChat(String number) {
		ChatItem contact = null;
		if (StringUtils.isNotEmpty(number)) {
			// The in-memory index is tried first as given, then with a "+86" prefix; only on a miss
			// does it fall back to the provider.
			contact = dataStore.getChat(number);
			if (contact == null) {
				contact = dataStore.getChat("+86" + number);
			}
			if (contact != null) {
				return contact;
			}
		}
		// The provider is queried with digits only; when number is null or has no digits, null is
		// returned here.
		String phone = this.stripNonDigits(number);
		if (StringUtils.isEmpty(phone)) {
			return contact;
		}
		Cursor cursor = ContactQuery.createProvider(this.context)
				.queryByNumber(phone);

		// A null cursor or zero rows leaves the result null; the cursor is closed in both
		// row-count branches.
		if (cursor != null) {
			if (cursor.getCount() > 0) {// 通过电话找到姓名
				contact = this.matchContact(cursor, phone);
				cursor.close();
			} else {
				try {
					cursor.close();
				} catch (Exception e) {
				}
			}
		}
		return contact;
	}

	/**
	 * 对联系人进行匹配
	 * 
	 * @param cursor
	 * @param number
	 * @return 号码完全相同的联系人，没有则为null
	 */
	private ChatItem matchContact(Cursor cursor, String number) {
		// Rows are visited in cursor order and the first whose digits equal number wins. The
		// provider query is a LIKE pattern, so this exact check drops looser hits such as longer
		// numbers that contain the same digits; with no exact match the result is null.
		ChatItem matchedContact = null;
		for (int i = 0; i < cursor.getCount(); i++) {
			cursor.moveToPosition(i);
			Long contactId = this.readContactId(cursor);
			String contactName = this.readDisplayName(cursor);
			String numberTmp = this.readNumber(cursor);
			// Both sides are compared as digits only, so spaces and dashes don't matter.
			numberTmp = this.stripNonDigits(numberTmp);
			String lookupUri = this.getContactLookupUri(contactId);
			if (numberTmp.equals(number)) {
				ChatItem bi = new ChatItem();
				bi.setName(contactName);
				bi.setId(contactId);
				bi.setLookupUri(lookupUri);
				bi.setKey(number);
				matchedContact = bi;
				break;
			}
		}
		return matchedContact;
	}

	/**
	 * The column follows isAtLeastCupcake: CONTACT_ID read as a long, or the legacy People._ID
	 * string parsed to a long; readDisplayName and readNumber use the same switch.
	 */
	private long readContactId(Cursor cursor) {
		Long contactId = (long) 0;
		if (BuildVersion.isAtLeastCupcake()) {
			contactId = cursor.getLong(cursor
					.getColumnIndex(Phone.CONTACT_ID));
		} else {
			String contactIdStr = cursor.getString(cursor
					.getColumnIndex(People._ID));
			contactId = Long.parseLong(contactIdStr);
		}
		return contactId;
	}

	private String readDisplayName(Cursor cursor) {
		String displayName = "";
		if (BuildVersion.isAtLeastCupcake()) {
			displayName = cursor.getString(cursor
					.getColumnIndex(Phone.DISPLAY_NAME));
		} else {
			displayName = cursor.getString(cursor
					.getColumnIndex(People.DISPLAY_NAME));
		}
		return displayName;
	}

	private String readNumber(Cursor cursor) {
		String number = "";
		if (BuildVersion.isAtLeastCupcake()) {
			number = cursor.getString(cursor
					.getColumnIndex(Phone.NUMBER));
		} else {
			number = cursor.getString(cursor
					.getColumnIndex(People.Phones.NUMBER));
		}
		return number;
	}

	/**
	 * A new ContactQuery is made on each call, so the URI form follows the current SDK level.
	 */
	private String getContactLookupUri(long Id) {
		String uri = ContactQuery.createProvider(this.context).buildContactUri(
				Id + "");
		return uri;
	}

	/**
	 * 通过把记录插入到android系统callLog表
	 * 
	 * @param number
	 *            电话
	 * @param type
	 *            电话类型
	 * @param name
	 * @param date
	 * @param duration
	 */
	@Override
	public void saveMessage(String number, int type, String name, Date date,
			int duration) {
		// Nothing is written for an empty number. Any failure, including a null date, is logged
		// and ignored, and no row is inserted.
		if (StringUtils.isNotEmpty(number)) {
			try {
				ContentValues values = new ContentValues();
				values.put(Calls.NUMBER, number);
				values.put(Calls.TYPE, type);
				values.put(Calls.DATE, date.getTime());
				values.put(Calls.DURATION, duration);
				values.put(Calls.CACHED_NAME, name);
				this.context.getContentResolver().insert(Calls.CONTENT_URI,
						values);
			} catch (Exception e) {
				ExceptionUtils.logIgnoredException(e);
			}
		}

	}

	/**
	 * Unlike saveMessage, this saves a MyCallLog row in the SDK's own database instead of the
	 * system call log.
	 */
	@Override
	public void saveOutgoingMessage(String nubmer, int type, String name,
			Date date, int second) {
		// 把记录保存到本地数据库
		EtSdkManager.messageHandler.save(new MyCallLog(nubmer, name, date,
				type, second));
	}

	@Override
	public void saveAccount(Context ctx, String code, String qq) {
		AccountStore.saveAccount(ctx, code, qq);
	}
}
