/*
 * Tests the dial tab's call-log list against an in-memory call-log provider. Each test inserts
 * rows with call(), then open() starts the main screen and waits until the adapter has loaded
 * them. The StubServer from setUp records every dialog page, so confirm() presses the positive
 * button of the newest one, and closeMain tears the screen down after each test. Rows are built
 * through the adapter's getGroupView and getChildView. Provider checks use calls(where) with raw
 * selections on the type codes 1 incoming, 2 outgoing and 3 missed.
 */
package net.ot24.et.sqtlib.ui.calllog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.CallLog.Calls;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import net.ot24.et.logic.call.service.CallBaseService;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.entity.CallLogs;
import net.ot24.et.logic.request.StubServer;
import net.ot24.et.robo.ChildActivities;
import net.ot24.et.robo.NoSdkSandbox;
import net.ot24.et.robo.RealTabHost;
import net.ot24.et.robo.RealTabSpec;
import net.ot24.et.robo.Screens;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.call.CallLogFilter;
import net.ot24.et.sqtlib.ui.call.DialActivity;
import net.ot24.et.ui.dialog.CustomAlertDialog;
import net.ot24.et.zhongletong.ui.SimpleMainActivity;
import net.ot24.voip.VoipService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The dial tab's call log over the call-log provider (CallLog.Calls), as Android keeps it: grouped by
 * number newest first, filtered by type, expanded, called, deleted one call or a whole number, the
 * "all calls" dialog, and reloaded after the log changes; the dial tab runs in the main screen's tab host.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabSpec.class, NoSdkSandbox.class, ChildActivities.class})
public class CallLogTest {

	/** The system call log: a table with Calls' columns; changes notify observers as Android does. */
	public static class CallLogProvider extends ContentProvider {
		/**
		 * There is one database per provider instance, and setUp registers a new instance for
		 * every test, so rows never carry over between tests.
		 */
		SQLiteDatabase db;

		public boolean onCreate() {
			// create(null) makes an in-memory database; the table has the Calls columns the app
			// reads, with _id as the row key.
			db = SQLiteDatabase.create(null);
			db.execSQL("create table calls (_id integer primary key autoincrement, number text, name text, type integer, date integer, duration integer)");
			return true;
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			// The URI is ignored, and selection, arguments and sort order go straight to SQLite.
			return db.query("calls", projection, selection, args, null, null, sort);
		}

		public Uri insert(Uri uri, ContentValues values) {
			long id = db.insert("calls", null, values);
			// Notifying the URI lets a registered content observer, such as the list's reload,
			// react to new calls.
			getContext().getContentResolver().notifyChange(uri, null);
			return Uri.withAppendedPath(uri, String.valueOf(id));
		}

		public int delete(Uri uri, String selection, String[] args) {
			int n = db.delete("calls", selection, args);
			// Observers are notified even when no row matched.
			getContext().getContentResolver().notifyChange(uri, null);
			return n;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			// Updates change nothing and notify no one.
			return 0;
		}

		public String getType(Uri uri) {
			return null;
		}
	}

	private final Application app = RuntimeEnvironment.getApplication();
	// Read once per test instance, so all dates within a test are offsets from the same instant.
	private final long now = System.currentTimeMillis();
	private StubServer s;
	private ActivityController<SimpleMainActivity> controller;
	private DialActivity activity;
	private ExpandableListView list;
	private CallLogAdapter adapter;

	@Before
	public void setUp() throws Exception {
		// Registered before StubServer and the main screen exist, so the app's first call-log
		// query already reaches this provider.
		Robolectric.setupContentProvider(CallLogProvider.class, "call_log");
		s = new StubServer();
		// Dialogs are both shown and recorded, which confirm needs to reach the latest one.
		s.showPages();
		// The line number lets the main screen register the phone by itself on open.
		Screens.phone(app, "13600000000");
		Screens.bindable(app, VoipService.class);
	}

	@After
	public void closeMain() {
		// Every test calls open, which sets controller; pausing, stopping and destroying the
		// screen keeps it from outliving the test.
		controller.pause().stop().destroy();
	}

	private void call(String number, int type, long minutesAgo, long duration) {
		ContentValues v = new ContentValues();
		v.put(Calls.NUMBER, number);
		v.put(Calls.TYPE, type);
		// For example, minutesAgo 30 gives now minus 1,800,000 ms.
		v.put(Calls.DATE, now - minutesAgo * 60000);
		v.put(Calls.DURATION, duration);
		app.getContentResolver().insert(Calls.CONTENT_URI, v);
	}

	private int calls(String where) {
		// A null where counts every row, and the cursor is closed after counting.
		Cursor c = app.getContentResolver().query(Calls.CONTENT_URI, null, where, null, null);
		int n = c.getCount();
		c.close();
		return n;
	}

	private static void idleUntil(BooleanSupplier done) throws InterruptedException {
		// At most 300 rounds of idling plus a 10 ms sleep, about 3 s, then a last check that fails
		// the test if the condition still does not hold.
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(done.getAsBoolean());
	}

	/** Starts the main screen with its dial tab and waits for the adapter's background load to reach the list. */
	private void open() throws InterruptedException {
		controller = Robolectric.buildActivity(SimpleMainActivity.class).setup();
		activity = (DialActivity) controller.get().getLocalActivityManager().getActivity("DIAL");
		idleUntil(() -> AppSettings.getUid().length() > 0); // it registers the phone's number (reg/option, reg/auto)
		// Emptying the started-service queue means later getNextStartedService checks see only
		// what the test itself triggers.
		while (shadowOf(app).getNextStartedService() != null) {
			// the push service, which the login starts
		}
		list = (ExpandableListView) activity.findViewById(R.id.dialer_call_logs_listView);
		adapter = (CallLogAdapter) list.getExpandableListAdapter();
		// The load runs in the background, so the test waits for a first group; with no logged
		// calls this wait fails.
		idleUntil(() -> adapter.getGroupCount() > 0);
	}


	private View group(int position) {
		// Builds a fresh row for the position, with no view to reuse; clicks on it still reach the
		// adapter's listeners.
		return adapter.getGroupView(position, false, null, list);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	// The newest recorded page has to be a CustomAlertDialog; pressing its positive button and
	// idling lets the deletion run.
	private void confirm() {
		((CustomAlertDialog) s.pages.get(s.pages.size() - 1)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void groupsCallsByNumberNewestFirstAndFiltersByType() throws Exception {
		call("13800000001", Calls.INCOMING_TYPE, 30, 65);
		call("13900000002", Calls.MISSED_TYPE, 20, 0);
		call("13800000001", Calls.OUTGOING_TYPE, 10, 5);
		open();

		// Two numbers give two groups. 13800000001's newest call, 10 minutes ago, beats the missed
		// call at 20 minutes, so it comes first.
		assertEquals(2, adapter.getGroupCount());
		View first = group(0);
		assertEquals("13800000001", text(first, R.id.call_log_name));
		assertEquals("(2)", text(first, R.id.call_log_count));
		assertEquals("13900000002", text(group(1), R.id.call_log_name));

		// The missed filter reloads the list, and only 13900000002 has a missed call.
		activity.setCallLogType(CallLogFilter.CALL_LOG_SHOW_MISS);
		idleUntil(() -> adapter.getGroupCount() == 1);
		assertEquals("13900000002", ((CallLogs) adapter.getGroup(0)).getPhone());
	}

	@Test
	public void expandsANumberToItsCalls() throws Exception {
		call("13800000001", Calls.INCOMING_TYPE, 30, 65);
		call("13800000001", Calls.OUTGOING_TYPE, 10, 0);
		open();

		// The click goes to the group's right-hand area, which expands the group in the list.
		group(0).findViewById(R.id.call_log_right_layout).performClick();
		assertTrue(list.isGroupExpanded(0));
		LinearLayout calls = (LinearLayout) adapter.getChildView(0, 0, true, null, list).findViewById(R.id.children_layout);
		// two calls, each followed by a divider; no "all calls" entry for two calls
		assertEquals(4, calls.getChildCount());
		// The newest call comes first with 0 s; the older one lasted 65 s, shown as 1 minute 5
		// seconds.
		assertEquals("通话时长：0秒", text(calls.getChildAt(0), R.id.calllog_item_durtation));
		assertEquals("通话时长：1分5秒", text(calls.getChildAt(2), R.id.calllog_item_durtation));
	}

	@Test
	public void callsANumberFromTheLogAndRefusesAShortOne() throws Exception {
		call("13800000001", Calls.OUTGOING_TYPE, 10, 5);
		call("110", Calls.INCOMING_TYPE, 5, 5);
		open();

		// 110, logged 5 minutes ago, is the newest and so group 0; it is refused with a toast and
		// no service starts.
		group(0).findViewById(R.id.call_log_call_layout).performClick();
		assertEquals("号码有误，请输入正确的号码", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(app).getNextStartedService());

		group(1).findViewById(R.id.call_log_call_layout).performClick();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(CallBaseService.class.getName(), started.getComponent().getClassName());
		// The service gets the number in its phones extra, ending with a newline.
		assertEquals("13800000001\n", started.getStringExtra("phones"));
	}

	@Test
	public void deletesOneCallOnlyAfterConfirming() throws Exception {
		call("13800000001", Calls.INCOMING_TYPE, 30, 65);
		call("13800000001", Calls.OUTGOING_TYPE, 10, 5);
		open();
		LinearLayout calls = (LinearLayout) adapter.getChildView(0, 0, true, null, list).findViewById(R.id.children_layout);

		// Child 0 is the newest call, the outgoing one (type 2), and clicking it only asks for
		// confirmation.
		calls.getChildAt(0).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, calls(null)); // nothing deleted before the user confirms
		confirm();
		// The adapter reloads after the provider notifies, leaving one call in the group.
		idleUntil(() -> ((CallLogs) adapter.getGroup(0)).getPhoneList().size() == 1);
		assertEquals(0, calls("type = 2"));
		assertEquals(1, calls(null));
	}

	@Test
	public void deletesTheCallsOfANumberOfTheShownType() throws Exception {
		call("13800000001", Calls.INCOMING_TYPE, 30, 65);
		call("13800000001", Calls.MISSED_TYPE, 20, 0);
		call("13900000002", Calls.MISSED_TYPE, 10, 0);
		open();
		// Under the missed filter the groups are 13900000002 (10 minutes ago) then 13800000001 (20
		// minutes ago), so group 1 is 13800000001.
		activity.setCallLogType(CallLogFilter.CALL_LOG_SHOW_MISS);
		idleUntil(() -> adapter.getGroupCount() == 2);

		// A long press on that group deletes its missed calls once confirmed, and its incoming
		// call stays.
		group(1).findViewById(R.id.call_log_right_layout).performLongClick();
		confirm();
		idleUntil(() -> adapter.getGroupCount() == 1);
		assertEquals(0, calls("number = '13800000001' and type = 3"));
		assertEquals(1, calls("number = '13800000001' and type = 1"));
	}

	@Test
	public void allCallsDialogDeletesTheChosenCall() throws Exception {
		for (int i = 0; i < 5; i++) {
			// Five calls from 50 down to 46 minutes ago, lasting 60 to 64 s; the first, at 60 s,
			// is the oldest.
			call("13800000001", Calls.INCOMING_TYPE, 50 - i, 60 + i);
		}
		open();
		LinearLayout calls = (LinearLayout) adapter.getChildView(0, 0, true, null, list).findViewById(R.id.children_layout);
		// With five calls the expanded group ends with the all-calls entry followed by one more
		// view, which is why the second-to-last child is taken.
		TextView all = (TextView) calls.getChildAt(calls.getChildCount() - 2);
		assertEquals("查看全部通话记录", all.getText().toString());

		all.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The dialog's list is found by searching its window's view tree.
		ListView rows = findList((ViewGroup) dialog.getWindow().getDecorView());
		assertEquals(5, rows.getAdapter().getCount());
		// Position 4 in the dialog is the oldest call, the 60 s one, and the count below checks
		// that it is gone.
		rows.performItemClick(null, 4, 4); // the oldest call
		confirm();
		idleUntil(() -> ((CallLogs) adapter.getGroup(0)).getPhoneList().size() == 4);
		assertEquals(4, calls(null));
		assertEquals(0, calls("duration = 60"));
		// Confirming the deletion also closes the all-calls dialog.
		assertTrue(!dialog.isShowing());
	}

	@Test
	public void reloadsWhenTheCallLogChanges() throws Exception {
		call("13800000001", Calls.INCOMING_TYPE, 30, 65);
		open();
		// Pausing first means the new row arrives while the screen is in the background, and the
		// reload is checked after resume.
		controller.pause();

		call("13900000002", Calls.OUTGOING_TYPE, 1, 5);
		shadowOf(Looper.getMainLooper()).idle();
		controller.resume();
		idleUntil(() -> adapter.getGroupCount() == 2);
		assertEquals("13900000002", ((CallLogs) adapter.getGroup(0)).getPhone());
	}

	private static ListView findList(ViewGroup root) {
		// Searches depth-first over children in order, returning the first ListView found, or null
		// when the tree has none.
		for (int i = 0; i < root.getChildCount(); i++) {
			View v = root.getChildAt(i);
			if (v instanceof ListView) {
				return (ListView) v;
			}
			if (v instanceof ViewGroup) {
				ListView found = findList((ViewGroup) v);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
