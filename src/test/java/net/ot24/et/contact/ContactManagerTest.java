/*
 * Drives ContactManager and ContactIndex against FakeContacts, a content provider registered under
 * the contacts authority, and Friends, a DataAccess that hands back fixed Friend rows. setUp
 * clears both singletons' instance fields by reflection and empties the provider's static lists,
 * so each test starts a fresh load over the same three contact rows. Loading runs off the main
 * thread; waitForLoad sleeps and idles the main looper until the load's results have been posted.
 * The tests then check ordering, section letters, number matching, keypad search, reloading and
 * inserting a new contact.
 */
package net.ot24.et.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ot24.et.EtApplication;
import net.ot24.et.EtSdkManager;
import net.ot24.et.entity.Friend;
import net.ot24.et.policy.ChatStore;
import net.ot24.et.policy.DataAccess;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The contact store reads the address book (a fake contacts provider) through its load task. */
@RunWith(RobolectricTestRunner.class)
@Config(application = EtApplication.class)
public class ContactManagerTest {

	/** Phone rows {contact_id, display_name, number}; LIKE selections as ModernContactQuery sends them. */
	public static class FakeContacts extends ContentProvider {
		/**
		 * Static because Robolectric creates the provider instance itself; test and provider share
		 * data only through these lists. Each row holds the three cursor columns, in order.
		 */
		static final List<Object[]> rows = new ArrayList<Object[]>();
		static final List<ContentValues> inserted = new ArrayList<ContentValues>();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			MatrixCursor c = new MatrixCursor(new String[] { Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER });
			for (Object[] row : rows) {
				// A null selection returns every row. Otherwise only args[0] is used: each %
				// becomes .* and the whole stored number must match, so "%1111" matches any number
				// ending in 1111. Other characters in the argument act as regex syntax.
				if (selection == null || ((String) row[2]).matches(args[0].replace("%", ".*"))) {
					c.addRow(row);
				}
			}
			return c;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// A copy is kept, so later changes by the caller don't alter what the test inspects.
			inserted.add(new ContentValues(values));
			// Every insert returns id 7, so rows that refer to an earlier insert carry 7.
			return ContentUris.withAppendedId(uri, 7);
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public int delete(Uri uri, String s, String[] a) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues v, String s, String[] a) {
			return 0;
		}
	}

	/** The app's database, holding only the Friend rows the loader asks for. */
	static class Friends implements DataAccess {
		/**
		 * Only the two-argument findAllByWhere returns this list, for any class and clause; the
		 * other lookups return null and the writes do nothing.
		 */
		List<Friend> friends = new ArrayList<Friend>();
		public void save(Object obj) {}
		public void update(Object obj) {}
		public void deleteById(Class<?> c, Object id) {}
		public void deleteByWhere(Class<?> c, String w) {}
		public void delete(Object obj) {}
		public <T> T findById(Object id, Class<T> c) { return null; }
		public <T> List<T> findAll(Class<T> c) { return null; }
		@SuppressWarnings("unchecked")
		public <T> List<T> findAllByWhere(Class<T> c, String w) { return (List<T>) friends; }
		public <T> List<T> findAllByWhere(Class<T> c, String w, String o) { return null; }
		public <T> List<T> findAllByWhere(Class<T> c, String w, String o, String l) { return null; }
		public void execSQL(Class c, String sql) {}
	}

	private Application app;
	private Friends db = new Friends();

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// Both classes keep their singleton in a static field named instance; clearing it makes
		// getInstance build a new object for this test.
		for (Class<?> c : new Class<?>[] { ContactManager.class, ContactIndex.class }) {
			Field f = c.getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		}
		FakeContacts.rows.clear();
		FakeContacts.inserted.clear();
		// Registered before any getInstance call, so the load reads these rows.
		Robolectric.setupContentProvider(FakeContacts.class, ContactsContract.AUTHORITY);
		EtSdkManager.setMessageHandler(db);
		FakeContacts.rows.add(new Object[] { 1L, "张三", "138 0013 8000" });
		FakeContacts.rows.add(new Object[] { 2L, "Alice", "+86 139-0000-1111" });
		FakeContacts.rows.add(new Object[] { 3L, "李四", "137-1111-2222" });
	}

	private void waitForLoad(ChatStore store) throws InterruptedException {
		// At most 500 rounds of 10 ms, about 5 s; the loop stops once getUnreadCount reaches 2,
		// and the assertion after it reports a timeout.
		for (int i = 0; i < 500 && store.getUnreadCount() != 2; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(2, store.getUnreadCount());
	}

	private static List<String> names(List<ChatItem> items) {
		List<String> names = new ArrayList<String>();
		for (ChatItem c : items) {
			names.add(c.getName());
		}
		return names;
	}

	@Test
	public void contactsLoadedIntoTheStoreFromTheContactsProvider() throws Exception {
		// This friend's number is the first row's number without spaces, so that contact becomes
		// recommended.
		db.friends.add(new Friend("13800138000"));
		final int[] calls = new int[2];
		ContactIndex.getInstance().handleEvent(new ChatEvent() {
			public void onContactsLoaded() { calls[0]++; }
		});
		ContactIndex.getInstance().handleEvent(new ChatEvent() {
			public void onContactsLoaded() { calls[1]++; }
		});
		// Setting the provider starts the load; the store is then read back from sdkCallback.
		EtSdkManager.setContactProvider(ContactManager.getInstance(app, -1));
		ChatStore store = EtSdkManager.sdkCallback;
		waitForLoad(store);

		// Ordered by section letter A, L, Z, with the Chinese names placed by their pinyin.
		assertEquals(Arrays.asList("Alice", "李四", "张三"), names(store.getAllMessages()));
		ChatItem zhang = store.getAllMessages().get(2);
		assertEquals("zhangsan", zhang.getPinyin());
		// The number is kept as digits only, without the spaces it had in the provider row.
		assertEquals("13800138000", zhang.getPhone());
		assertTrue(zhang.isRecommended());
		assertEquals(Collections.singletonList(zhang), store.getRecentChats());
		// the quick bar's letters: where each section starts, and the groups under it
		Map<String, Integer> starts = new HashMap<String, Integer>();
		starts.put("A", 0);
		starts.put("L", 1);
		starts.put("Z", 2);
		assertEquals(starts, store.getCountMap());
		// getUnreadMap maps a section letter to groups inside it; group "z" lists position 2, the
		// third contact.
		assertEquals(Collections.singletonList(2), store.getUnreadMap().get("Z").get("z"));
		// found in the index, not read again from the provider
		assertSame(zhang, store.getChat("13800138000"));
		// both registered listeners heard the load
		assertEquals(1, calls[0]);
		assertEquals(1, calls[1]);
	}

	@Test
	public void reloadDropsTheOldIndex() throws Exception {
		ContactManager store = ContactManager.getInstance(app, -1);
		waitForLoad(store);
		FakeContacts.rows.clear();
		FakeContacts.rows.add(new Object[] { 4L, "Bob", "135 0000 0000" });
		// init reloads from the provider, which now holds a single row.
		store.init(app);
		waitForLoad(store);

		assertEquals(Collections.singletonMap("B", 0), store.getCountMap());
		assertEquals(Collections.singleton("B"), store.getUnreadMap().keySet());
		// A number from the earlier load is no longer found, because the reload replaced the
		// index.
		assertNull(store.getChat("13800138000"));
	}

	@Test
	public void listedContactsChangeOnlyOnTheMainThread() throws Exception {
		ContactManager store = ContactManager.getInstance(app, -1);
		waitForLoad(store);
		// Holds on to the list object itself, so the checks below see changes made to that same
		// list.
		List<ChatItem> listed = store.getAllMessages();
		FakeContacts.rows.add(new Object[] { 4L, "Bob", "135 0000 0000" });
		store.init(app);
		// read on a background thread: the list a screen shows stays as it is until the main thread runs
		Thread.sleep(500);
		assertEquals(Arrays.asList("Alice", "李四", "张三"), names(listed));
		waitForLoad(store);
		// Once the main looper has run, the same list holds the new row in sorted order.
		assertEquals(Arrays.asList("Alice", "Bob", "李四", "张三"), names(listed));
	}

	@Test
	public void numbersWithDashesOrPlus86AreFound() throws Exception {
		ContactManager store = ContactManager.getInstance(app, -1);
		waitForLoad(store);
		// in the index: stored as "+86 139-0000-1111"
		assertEquals("Alice", store.getChat("139-0000-1111").getName());
		// not yet in the index: found through the provider, stored with dashes
		FakeContacts.rows.add(new Object[] { 5L, "王五", "136-2222-3333" });
		// A number given without dashes still finds a row stored with dashes, through the provider
		// query.
		assertEquals("王五", store.getChat("13622223333").getName());
	}

	@Test
	public void searchMatchesKeypadSpellingsAndNumbers() throws Exception {
		ContactManager store = ContactManager.getInstance(app, -1);
		waitForLoad(store);
		// 9 7 are the keys of z(hang) s(an): the initials of 张三
		List<ChatItem> found = store.getMessagesWith("97");
		assertEquals(Arrays.asList("张三"), names(found));
		// Name positions 0 and 1 are the two characters of the name; pinyin positions 0 and 5 are
		// the z and the s in "zhangsan".
		assertEquals(Arrays.asList(0, 1), found.get(0).getNameMatchPositions());
		assertEquals(Arrays.asList(0, 5), found.get(0).getPinyinMatchPositions());
		// "5474" spells lisi in full; "0000" is only in Alice's number
		assertEquals(Arrays.asList("李四"), names(store.getMessagesWith("5474")));
		assertEquals(Arrays.asList("Alice"), names(store.getMessagesWith("0000")));
	}

	@Test
	public void saveAccountAddsNameAndPhoneToTheAddressBook() {
		ContactManager.getInstance(app, -1).saveAccount(app, "赵六", "13344445555");

		// Three inserts: the raw contact first, then the name row at index 1 and the phone row at
		// index 2.
		assertEquals(3, FakeContacts.inserted.size());
		ContentValues name = FakeContacts.inserted.get(1);
		assertEquals(StructuredName.CONTENT_ITEM_TYPE, name.getAsString(Data.MIMETYPE));
		assertEquals("赵六", name.getAsString(StructuredName.DISPLAY_NAME));
		// The name row refers to the raw contact through the id that the first insert returned.
		assertEquals(Long.valueOf(7), name.getAsLong(Data.RAW_CONTACT_ID));
		ContentValues phone = FakeContacts.inserted.get(2);
		assertEquals(Phone.CONTENT_ITEM_TYPE, phone.getAsString(Data.MIMETYPE));
		assertEquals("13344445555", phone.getAsString(Phone.NUMBER));
	}
}
