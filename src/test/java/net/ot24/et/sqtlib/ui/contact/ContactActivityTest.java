/*
 * Drives the contacts tab over the AddressBook provider, with state reset by ContactScreens before
 * each test. Contacts are added first, then startStore loads them, then the activity is built, so
 * the initial list reflects the address book. Later changes, searches, bar touches and the friends
 * lookup finish asynchronously, so the tests poll with idle() until the list reaches the expected
 * count. The tests also check the intents the tab starts: contact detail, and the call service.
 */
package net.ot24.et.sqtlib.ui.contact;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import net.ot24.et.EtSdkManager;
import net.ot24.et.contact.ChatItem;
import net.ot24.et.entity.Friend;
import net.ot24.et.logic.call.service.CallBaseService;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.request.StubServer;
import net.ot24.et.sqtlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The contacts tab: the address book with its A-Z bar, search, and the list following the address book. */
@RunWith(RobolectricTestRunner.class)
public class ContactActivityTest extends ContactScreens {

	/**
	 * Rows of the list use one of two layouts, so the name may sit under either id.
	 */
	static String name(ListView list, int row) {
		View v = list.getAdapter().getView(row, null, list);
		TextView name = (TextView) v.findViewById(R.id.contact_item_name);
		return (name != null ? name : (TextView) v.findViewById(R.id.name)).getText().toString();
	}

	@Test
	public void contactsListedWithIndexBarAndFoundBySearch() throws Exception {
		// Three contacts plus ten pairs from the loop make 23. The numbers mix spaces, dashes and
		// a country prefix.
		addContact("张三", "138 0013 8000");
		addContact("Alice", "+86 139-0000-1111");
		addContact("李四", "137-1111-2222");
		for (int i = 10; i < 20; i++) {
			addContact("Bob" + i, "1350000" + i);
			addContact("Wu" + i, "1360000" + i);
		}
		// Loading after adding means the initial read sees every contact.
		startStore();
		ContactActivity tab = Robolectric.buildActivity(ContactActivity.class).setup().get();
		ListView list = (ListView) tab.findViewById(R.id.contact_listView);

		// the contacts in A-Z order
		assertEquals(23, list.getAdapter().getCount());
		// Latin names sort first, each ten-entry group stays together, and the Chinese name
		// beginning with Z is last, at row 22.
		assertEquals("Alice", name(list, 0));
		assertEquals("Bob10", name(list, 1));
		assertEquals("张三", name(list, 22));
		assertEquals("搜索23位联系人", ((EditText) tab.findViewById(R.id.contact_search_edit)).getHint().toString());

		// touching L on the bar brings 李四 (row 11) to the top
		View bar = tab.findViewById(R.id.contact_quickbar);
		long t = SystemClock.uptimeMillis();
		// A y of height × 12.5 / 28 lands in the middle of the thirteenth of 28 equal slots. The
		// target row is 11 because one Latin name and the ten Bob entries fill rows 0 to 10.
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 12.5f / 28, 0));
		idle();
		assertEquals(11, list.getFirstVisiblePosition());

		// keys 9 7 spell z(hang) s(an)
		((EditText) tab.findViewById(R.id.contact_search_edit)).setText("97");
		// The search result appears only after later looper turns, so this waits up to 100 idles
		// for exactly one row.
		for (int i = 0; i < 100 && list.getAdapter().getCount() != 1; i++) {
			idle();
		}
		assertEquals("张三", name(list, 0));
		assertEquals("找到1个联系人", ((TextView) tab.findViewById(R.id.contact_search_result)).getText().toString());
		// a search result opens that contact
		shadowOf(list).performItemClick(0);
		Intent detail = shadowOf(tab).getNextStartedActivity();
		assertEquals(ContactDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The contact was added as "138 0013 8000". The detail receives it with the spaces
		// removed.
		assertEquals("13800138000", ((ChatItem) detail.getSerializableExtra("ContactEntity")).getPhone());
	}

	/**
	 * The search is cleared before tapping, so the tapped position must map to the full list, not
	 * to the single search result.
	 */
	@Test
	public void rowTappedAfterAClearedSearchOpensThatContact() throws Exception {
		addContact("张三", "13800138000");
		addContact("Alice", "13900001111");
		startStore();
		ContactActivity tab = Robolectric.buildActivity(ContactActivity.class).setup().get();
		ListView list = (ListView) tab.findViewById(R.id.contact_listView);
		((EditText) tab.findViewById(R.id.contact_search_edit)).setText("97");
		for (int i = 0; i < 100 && list.getAdapter().getCount() != 1; i++) {
			idle();
		}
		// the clear icon brings the whole list back: its rows open their own contacts
		tab.findViewById(R.id.contact_search_delete_icon).performClick();
		idle();
		// Row 1 of the restored list is the Chinese name, because the Latin name sorts first.
		shadowOf(list).performItemClick(1);
		Intent detail = shadowOf(tab).getNextStartedActivity();
		assertEquals("张三", ((ChatItem) detail.getSerializableExtra("ContactEntity")).getName());
	}

	@Test
	public void listFollowsTheAddressBook() throws Exception {
		addContact("张三", "13800138000");
		startStore();
		ContactActivity tab = Robolectric.buildActivity(ContactActivity.class).setup().get();
		ListView list = (ListView) tab.findViewById(R.id.contact_listView);
		assertEquals(1, list.getAdapter().getCount());

		// This contact is added after the tab exists. It can reach the list only through the
		// provider's change notification.
		addContact("Bob", "13500000000");
		for (int i = 0; i < 100 && list.getAdapter().getCount() != 2; i++) {
			idle();
		}
		// The new Latin name sorts ahead of the existing Chinese one.
		assertEquals("Bob", name(list, 0));
		assertEquals("张三", name(list, 1));
	}

	@Test
	public void contactDetailCallsItsNumber() throws Exception {
		// The friend record holds the number without spaces, yet it matches a contact stored with
		// spaces.
		Friend friend = new Friend("13800138000");
		friend.setFriend(true);
		EtSdkManager.messageHandler.save(friend);
		addContact("张三", "138 0013 8000");
		startStore();
		ContactActivity tab = Robolectric.buildActivity(ContactActivity.class).setup().get();
		shadowOf((ListView) tab.findViewById(R.id.contact_listView)).performItemClick(0);
		ContactDetailActivity detail = Robolectric.buildActivity(ContactDetailActivity.class,
				shadowOf(tab).getNextStartedActivity()).setup().get();

		assertEquals("张三", ((TextView) detail.findViewById(R.id.contact_detail_name_textView)).getText().toString());
		// a friend: the row to call with the app shows, the recommend button doesn't
		assertEquals(View.VISIBLE, detail.findViewById(R.id.contact_detail_phoneV_layout).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.contact_detail_recommend_button).getVisibility());
		detail.findViewById(R.id.contact_detail_phone_layout).performClick();
		// Calling goes through CallBaseService, which is started on the application, not the tab.
		// The numbers are passed as a newline-terminated list.
		Intent call = shadowOf(app).getNextStartedService();
		assertEquals(CallBaseService.class.getName(), call.getComponent().getClassName());
		assertEquals("13800138000\n", call.getStringExtra("phones"));
	}

	@Test
	public void friendsAreTheContactsWithAccounts() throws Exception {
		// Two accounts are registered, and only the first number goes into the address book. The
		// second contact's number has no account, so exactly one friend is expected.
		StubServer server = server();
		String friend = server.register();
		server.register();
		addContact("张三", friend);
		addContact("李四", "13711112222");
		startStore();
		ContactActivity tab = Robolectric.buildActivity(ContactActivity.class).setup().get();
		ListView list = (ListView) tab.findViewById(R.id.contact_listView);

		tab.findViewById(R.id.friend_button).performClick();
		// Before consent no lookup runs, so the friends list is empty.
		assertEquals(0, list.getAdapter().getCount());
		// asked first whether the numbers may go to the server
		press(DialogInterface.BUTTON_POSITIVE);
		// The spinner shows while the lookup is in flight.
		assertEquals(View.VISIBLE, tab.findViewById(R.id.contact_loading_friend).getVisibility());
		for (int i = 0; i < 500 && list.getAdapter().getCount() != 1; i++) {
			idle();
		}
		assertEquals("张三", name(list, 0));
		// Extra idles let the end of the lookup hide the spinner after the list has already
		// filled.
		for (int i = 0; i < 60; i++) {
			idle();
		}
		assertEquals(View.GONE, tab.findViewById(R.id.contact_loading_friend).getVisibility());
	}

	@Test
	public void friendsLoadingEndsWhenThereAreNoContacts() throws Exception {
		// A uid is set without a server, and the address book is empty.
		AppSettings.setUid("10001");
		startStore();
		ContactActivity tab = Robolectric.buildActivity(ContactActivity.class).setup().get();

		tab.findViewById(R.id.friend_button).performClick();
		press(DialogInterface.BUTTON_POSITIVE);
		for (int i = 0; i < 60; i++) {
			idle();
		}
		// no numbers to look up: no request, and the spinner goes
		assertEquals(View.GONE, tab.findViewById(R.id.contact_loading_friend).getVisibility());
		assertEquals("还没有好友在用本软件", ((TextView) tab.findViewById(R.id.contact_no_contact)).getText().toString());
	}
}
