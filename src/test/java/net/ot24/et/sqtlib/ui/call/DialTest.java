/*
 * Drives the dial tab and the call screens end to end. setUp registers an account on the API
 * server, binds the SIP engine and opens the main screen, then takes the dial tab's activity from
 * its LocalActivityManager under the tag DIAL. Tests press views, then poll with await until the
 * effect shows, since call setup, signalling and server answers complete on other threads or on
 * later looper turns. callScreen takes the CallActivity intent the service started and builds that
 * screen itself, because Robolectric only records started activities. ShadowMediaPlayer hooks
 * capture players and their sources, so tests can check which sounds play.
 */
package net.ot24.et.sqtlib.ui.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Looper;
import android.provider.CallLog.Calls;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import net.ot24.et.EtSdkManager;
import net.ot24.et.db.EtSetting;
import net.ot24.et.logic.call.service.CallBaseService;
import net.ot24.et.logic.call.service.CallChannel;
import net.ot24.et.logic.call.service.CallFixture;
import net.ot24.et.logic.call.service.CallerRole;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.entity.User;
import net.ot24.et.policy.NetworkPolicy;
import net.ot24.et.robo.ChildActivities;
import net.ot24.et.robo.NoSdkSandbox;
import net.ot24.et.robo.RealTabHost;
import net.ot24.et.robo.RealTabSpec;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.calllog.CallLogTest;
import net.ot24.sip.FarEnd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

/**
 * The dial tab (DialActivity in the app's main screen) and the in-call screen (CallActivity) over the call
 * service, the replacement API server and the SIP engine's stand-in (FarEnd plays the far end).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabSpec.class, NoSdkSandbox.class, ChildActivities.class})
public class DialTest extends CallFixture {

	/** The address book: one contact, 张三. */
	public static class AddressBook extends ContentProvider {
		public boolean onCreate() { return true; }
		/**
		 * Ignores the URI, projection and selection and always returns the same one-row cursor, so
		 * every contacts query the app makes, T9 matching included, finds exactly this contact.
		 */
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			MatrixCursor c = new MatrixCursor(new String[] { Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER });
			c.addRow(new Object[] { 1L, "张三", "13800138000" });
			return c;
		}
		/**
		 * Writes are not kept: insert, delete and update change nothing, so the contact set stays
		 * fixed for every test.
		 */
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String s, String[] a) { return 0; }
		public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
		public String getType(Uri uri) { return null; }
	}

	DialActivity dial;
	final List<MediaPlayer> players = new CopyOnWriteArrayList<MediaPlayer>(); // the SIP engine's thread adds one too
	// Receives every source a player is prepared with, through the media info provider; it is
	// thread-safe for the same reason as players.
	final List<DataSource> sounds = new CopyOnWriteArrayList<DataSource>();

	@Before
	public void setUp() throws Exception {
		// Both providers are registered before startSdk, so the app's first reads of contacts and
		// of the call log already reach them.
		Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
		Robolectric.setupContentProvider(CallLogTest.CallLogProvider.class, "call_log");
		// every sound plays (the dialling tone is a raw resource)
		ShadowMediaPlayer.setMediaInfoProvider(ds -> {
			sounds.add(ds);
			return new ShadowMediaPlayer.MediaInfo();
		});
		// Every MediaPlayer created from here on is recorded in creation order, so players.get(0)
		// is the first sound a test makes.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		startSdk();
		EtSdkManager.sdkCallback.init(app); // the app's contact store reads this address book
		// number keeps the account's own line, which the refusal test dials.
		number = server.register();
		// Calls start under the noUse tactics; the SIP test switches to sipOnly only after the
		// engine has registered.
		EtSetting.setCallTactics(NetworkPolicy.noUse);
		// Waits until the SDK's message list holds exactly one entry before the engine and screens
		// start.
		await(() -> EtSdkManager.sdkCallback.getAllMessages().size() == 1);
		bindSipEngine();
		mainScreen();
		// The dial tab is a child of the main screen's LocalActivityManager, found by its tag; the
		// cast fails if that tag holds another activity.
		dial = (DialActivity) main.get().getLocalActivityManager().getActivity("DIAL");
	}

	/** The main screen's green call button. */
	void call() {
		main.get().findViewById(R.id.call_to_button).performClick();
	}

	// Shorthand that passes 100 as the first argument of the fixture's two-argument await.
	void await(Callable<Boolean> condition) throws Exception {
		await(100, condition);
	}

	/** Presses the dial pad's keys. */
	void type(String keys) {
		// A key's position in order picks its view id. For example, '*' is index 10 and gives
		// num_star, and '#' is 11 and gives num_jing. A character not in order gives index -1 and
		// an exception.
		String order = "0123456789*#";
		int[] ids = { R.id.num_0, R.id.num_1, R.id.num_2, R.id.num_3, R.id.num_4, R.id.num_5, R.id.num_6, R.id.num_7,
				R.id.num_8, R.id.num_9, R.id.num_star, R.id.num_jing };
		for (char c : keys.toCharArray()) {
			dial.findViewById(ids[order.indexOf(c)]).performClick();
			// Idling after each press lets the input field and T9 matching update before the next
			// key is pressed.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The call screen the service opened. */
	ActivityController<CallActivity> callScreen() throws Exception {
		// A one-element array lets the lambda store the intent, since locals it captures must be
		// effectively final.
		final Intent[] opened = new Intent[1];
		await(() -> {
			// Each poll takes one intent off the started-activity queue, and intents for other
			// activities are dropped, so later lookups no longer see them.
			Intent next = shadowOf(app).getNextStartedActivity();
			if (next != null && next.getComponent().getClassName().equals(CallActivity.class.getName())) {
				opened[0] = next;
			}
			return opened[0] != null;
		});
		// the ongoing call's notification opens the same screen
		Notification ongoing = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(app.getPackageName(), 1);
		// Reads back notification id 1 under the app's package; its PendingIntent has to target
		// the same component as the started screen.
		assertEquals(opened[0].getComponent(), shadowOf(ongoing.contentIntent).getSavedIntent().getComponent());
		// Creates, starts and resumes a new CallActivity with the service's intent, so the screen
		// reads the same extras the service put in.
		return Robolectric.buildActivity(CallActivity.class, opened[0]).setup();
	}

	@Test
	public void typedNumberIsCalledBackAndTheCallScreenShowsItsNumberStateAndRate() throws Exception {
		dial.findViewById(R.id.num_0).performLongClick(); // "+"
		type("8613900000000");
		assertEquals("+8613900000000", text(dial, R.id.keyboard_input_et));
		// a typed number brings the main screen's call button up in place of the tab bar
		await(() -> main.get().findViewById(R.id.call_contact_button).getVisibility() == View.VISIBLE);

		call();
		startedCallService();
		CallActivity screen = callScreen().get();
		await(() -> text(screen, R.id.call_info_text_1).equals(screen.getString(R.string.calling_status1)));
		// the number called, its digits only
		assertEquals("8613900000000", text(screen, R.id.call_info_text_3));
		assertEquals("0.1元/分钟", text(screen, R.id.call_rates_text));
		// serverCalls shows the call-back the server received, from the account's number to the
		// number as typed with its plus sign, while the screen showed digits only.
		assertEquals("callback " + number + " -> +8613900000000", serverCalls());

		// a switch between direct call and call-back redraws the screen
		((TextView) screen.findViewById(R.id.call_rates_text)).setText("");
		// Because the rate text was just cleared, the assertion after this mode switch can only
		// pass if the screen writes the rate again.
		call.get().setCallMode(CallChannel.pstn);
		// Runs the main-looper work the mode switch posted before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("0.1元/分钟", text(screen, R.id.call_rates_text));
	}

	@Test
	public void sipCallScreenRingsSendsDtmfTogglesSpeakerAndMuteAndHangsUp() throws Exception {
		// Registration is awaited before sipOnly is set, so the call is placed with the engine
		// already registered.
		wifi();
		await(() -> voip.get().isRegistered());
		EtSetting.setCallTactics(NetworkPolicy.sipOnly);

		type("13900000000");
		call();
		startedCallService();
		ActivityController<CallActivity> controller = callScreen();
		CallActivity screen = controller.get();
		// the caller hears the dialling tone until the far end answers
		assertTrue(players.get(0).isPlaying());
		// and the engine's hold music while the call is set up
		DataSource hold = DataSource.toDataSource(app, Uri.parse("android.resource://" + app.getPackageName() + "/" + R.raw.voip_hold));
		// The hold sound is matched against a DataSource built from the same android.resource URI,
		// so contains relies on DataSource equality.
		await(() -> sounds.contains(hold));
		await(() -> screen.findViewById(R.id.call_chronometer).getVisibility() == View.VISIBLE);
		// By the time the chronometer shows, the dialling-tone player has been released, which
		// ShadowMediaPlayer reports as END.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
		assertEquals("0.1元/分钟", text(screen, R.id.call_rates_text));

		screen.findViewById(R.id.call_keyboard_layout).performClick();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.activity_calling_keyboard).getVisibility());
		screen.findViewById(R.id.calling_dial_eight).performClick();
		assertEquals("8", text(screen, R.id.calling_edit));
		// The key press reaches the far end asynchronously, so the test waits until the far end's
		// last received info starts with Signal=8.
		await(() -> FarEnd.lastInfo().startsWith("Signal=8"));

		// The checks read the shadowed AudioManager state that the call screen's buttons changed.
		AudioManager am = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		screen.findViewById(R.id.call_speaker_layout).performClick();
		assertTrue(am.isSpeakerphoneOn());
		screen.findViewById(R.id.call_silencing_layout).performClick();
		assertTrue(am.isMicrophoneMute());

		screen.findViewById(R.id.call_onlyend).performClick();
		// The screen finishes some time after the click, so the test waits for isFinishing before
		// checking what the hang-up left behind.
		await(() -> screen.isFinishing());
		// the call is over: the microphone is given back, and the rating is asked for on the dial tab
		assertFalse(am.isMicrophoneMute());
		// The flag 1 and the stored rate are the same values ratingAsked writes by hand in the
		// rating tests.
		assertEquals("1", AppSettings.getShowCallFeedback());
		assertEquals("0.1元/分钟", EtSdkManager.database.get("rate"));
	}

	@Test
	public void incomingSipCallIsAnsweredWithTheAnswerButtonAndLogged() throws Exception {
		await(() -> voip.get().isRegistered());

		FarEnd.callIn("13700000000");
		// startedCallService returns the service the far end's call started, and role B marks this
		// side as the one being called.
		assertEquals(CallerRole.B, startedCallService().getCallerRole());
		CallActivity screen = callScreen().get();
		await(() -> text(screen, R.id.call_info_text_1).equals(screen.getString(R.string.calla_call)));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.call_RelativeLayout_anwser).getVisibility());
		// no dialling tone for the called side
		assertTrue(players.isEmpty());

		screen.findViewById(R.id.call_answer).performClick();
		await(() -> screen.findViewById(R.id.call_chronometer).getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.call_onlyend).getVisibility());
		await(() -> {
			screen.sendDtmf('8'); // reaches the far end once the call is up
			return FarEnd.lastInfo().startsWith("Signal=8");
		});
		// The far end hangs up, so the screen has to close with no click from this side.
		FarEnd.bye();
		// Once the screen closes, the test polls the call-log provider for one incoming row with
		// this number, using a raw selection string.
		await(() -> screen.isFinishing());
		// logged as an incoming call
		await(() -> app.getContentResolver().query(Calls.CONTENT_URI, null,
				"number = '13700000000' and type = " + Calls.INCOMING_TYPE, null, null).getCount() == 1);
	}

	@Test
	public void t9MatchedContactIsDialed() throws Exception {
		type("94264"); // z-h-a-n-g
		ListView matches = (ListView) dial.findViewById(R.id.dialer_and_call_logs_contact_list);
		// Matching is done after the key presses, so the test waits until the adapter holds the
		// one contact the address book has.
		await(() -> matches.getAdapter().getCount() == 1);
		assertEquals(View.VISIBLE, matches.getVisibility());

		// Clicking row 0 with no view dials the matched contact's number, which the call screen
		// then shows.
		matches.performItemClick(null, 0, 0);
		startedCallService();
		CallActivity screen = callScreen().get();
		await(() -> text(screen, R.id.call_info_text_3).equals("13800138000"));
	}

	/** No call service was asked for (the main screen's login starts the push service). */
	void noCall() {
		// Drains the started-service queue to its end, failing on any CallBaseService entry, and
		// leaves the queue empty.
		for (Intent started; (started = shadowOf(app).getNextStartedService()) != null;) {
			assertNotEquals(CallBaseService.class.getName(), started.getComponent().getClassName());
		}
	}

	@Test
	public void tooShortNumberAndTheOwnAnswerPhoneAreRefused() throws Exception {
		type("1234");
		call();
		// The toast is read right after the click, so the refusal happens synchronously, before
		// any service could start.
		assertEquals(dial.getString(R.string.calling_number_error), ShadowToast.getTextOfLatestToast());
		noCall();

		// clearInput empties the field, so the account's number is not appended to 1234.
		dial.clearInput();
		type(number); // the account's own number answers its call-backs
		call();
		assertEquals(dial.getString(R.string.calling_number_error1), ShadowToast.getTextOfLatestToast());
		noCall();
	}

	@Test
	public void typedNumberIsAddedToANewOrAnExistingContact() throws Exception {
		type("13900000000");
		dial.findViewById(R.id.add_number_new_contact).performClick();
		Intent insert = shadowOf(dial).getNextStartedActivity();
		assertEquals(Intent.ACTION_INSERT, insert.getAction());
		assertEquals("13900000000", insert.getStringExtra(ContactsContract.Intents.Insert.PHONE));

		dial.findViewById(R.id.add_number_old_contact).performClick();
		// The existing-contact button starts a pick for a result, and the result is fed back by
		// hand with the URI of contact 1.
		Intent pick = shadowOf(dial).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		Uri contact = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "1");
		shadowOf(dial).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(contact));
		// On that result the tab opens the contact for editing, carrying the typed number as a
		// CharSequence extra.
		Intent edit = shadowOf(dial).getNextStartedActivity();
		assertEquals(Intent.ACTION_EDIT, edit.getAction());
		assertEquals(contact, edit.getData());
		assertEquals("13900000000", edit.getCharSequenceExtra(ContactsContract.Intents.Insert.PHONE).toString());
	}

	@Test
	public void rechargeButtonSelectsTheRechargeTab() {
		dial.findViewById(R.id.dial_charge_btn).performClick();
		// The dial tab's button switches the TabHost it lives in, found in the main screen, to the
		// tab tagged RECHARGE.
		assertEquals("RECHARGE", ((TabHost) main.get().findViewById(android.R.id.tabhost)).getCurrentTabTag());
	}

	@Test
	public void openingTheAccountDrawerShowsTheBalanceFetchedFromTheServer() throws Exception {
		SlidingDrawer drawer = (SlidingDrawer) dial.findViewById(R.id.detial_layout);
		// Opening the drawer shows the updating text at once and asks for the balance; the next
		// check waits until the answer replaces that text.
		drawer.open();
		assertEquals(dial.getString(R.string.dial_balance_account_item_update), text(dial, R.id.dial_title_base_account));
		await(() -> !text(dial, R.id.dial_title_base_account).equals(dial.getString(R.string.dial_balance_account_item_update)));
		// The expected texts are built from the User stored in the database: label, then amount,
		// then unit.
		User user = User.getFromDB();
		assertEquals(dial.getString(R.string.setting_check_basis_amount) + user.getBalance() + user.getUnit(),
				text(dial, R.id.dial_title_base_account));
		assertEquals(dial.getString(R.string.setting_myPackage) + user.getPackageSum() + user.getUnit(),
				text(dial, R.id.dial_title_gift_value));
	}

	void logCall(String number, int type, long minutesAgo, long seconds) {
		ContentValues v = new ContentValues();
		v.put(Calls.NUMBER, number);
		v.put(Calls.TYPE, type);
		// The date lies minutesAgo before the current time, for example 3 gives 180000 ms earlier,
		// and the duration is in seconds.
		v.put(Calls.DATE, System.currentTimeMillis() - minutesAgo * 60000);
		v.put(Calls.DURATION, seconds);
		app.getContentResolver().insert(Calls.CONTENT_URI, v);
	}

	/** The dial tab comes back after a call (the call screen set the flag and kept the rate). */
	Intent ratingAsked() throws Exception {
		// Writes by hand what the call screen leaves after a call: the rate and the feedback flag
		// 1.
		EtSdkManager.database.put("rate", "0.1元/分钟");
		AppSettings.setShowCallFeedback("1");
		// Pausing and resuming the LocalActivityManager runs the tabs' onPause and onResume, and
		// that resume is what opens the rating screen.
		main.get().getLocalActivityManager().dispatchPause(false);
		main.get().getLocalActivityManager().dispatchResume();
		final Intent[] opened = new Intent[1];
		// Polls until a CallFeekback start appears, dropping any other started activities, and
		// returns that intent.
		await(() -> {
			Intent next = shadowOf(app).getNextStartedActivity();
			if (next != null && next.getComponent().getClassName().equals(CallFeekback.class.getName())) {
				opened[0] = next;
			}
			return opened[0] != null;
		});
		return opened[0];
	}

	@Test
	public void afterACallItsTimeAndCostAreShownForRatingAndARatingClosesTheScreen() throws Exception {
		logCall("13900000000", Calls.OUTGOING_TYPE, 3, 65); // the call just made, two minutes at 0.1
		logCall("13700000000", Calls.INCOMING_TYPE, 1, 30);
		dial.setCallLogType(CallLogFilter.CALL_LOG_SHOW_MISS); // the list shows missed calls only
		AppSettings.setCallFeekback(0);
		Intent asked = ratingAsked();
		// useTime is the last call's duration in seconds. useMoney counts the 65 s as two started
		// minutes, so 2 × 0.1 gives 0.2元.
		assertEquals("65秒", asked.getStringExtra("useTime"));
		assertEquals("0.2元", asked.getStringExtra("useMoney"));
		// the next rating shows that call's cost, not the sum of both
		AppSettings.setCallFeekback(5);
		// With the stored value changed from 0 to 5 the cost is still 0.2元, so the incoming 30 s
		// call adds nothing.
		assertEquals("0.2元", ratingAsked().getStringExtra("useMoney"));

		// The rating screen is built from the intent the dial tab started, so it shows that same
		// time and cost.
		CallFeekback rating = Robolectric.buildActivity(CallFeekback.class, asked).setup().get();
		assertEquals(rating.getString(R.string.calla_call_time) + "65秒", text(rating, R.id.call_feedback_time_text));
		assertEquals(rating.getString(R.string.calla_call_use) + "0.2元", text(rating, R.id.call_feedback_pay_text));
		// A good rating thanks the user with a toast and closes the screen at once.
		rating.findViewById(R.id.call_feedback_good_layout).performClick();
		assertEquals(rating.getString(R.string.calla_yhank_you), ShadowToast.getTextOfLatestToast());
		assertTrue(rating.isFinishing());
	}

	@Test
	public void aFrequentCallerCanTurnTheRatingOff() throws Exception {
		// With the stored value at 10 the screen offers the two extra buttons, and the second one
		// writes 2 as the show flag and closes.
		AppSettings.setCallFeekback(10);
		CallFeekback rating = Robolectric.buildActivity(CallFeekback.class,
				new Intent(app, CallFeekback.class).putExtra("useTime", "65秒").putExtra("useMoney", "0.2元")).setup().get();
		assertEquals(View.VISIBLE, rating.findViewById(R.id.call_feedback_two_btn_ly).getVisibility());
		rating.findViewById(R.id.call_feedback_two_btn2).performClick();
		assertEquals("2", AppSettings.getShowCallFeedback());
		assertTrue(rating.isFinishing());
	}
}
