/*
 * Base for the contact tests, run before each test to undo state that lives in statics. It nulls
 * the contact store, index and dialog singletons, resets account settings, opens a database named
 * after the test, brings the app's task to the front and installs a fresh AddressBook. The helpers
 * then follow one order: add contacts, start the store and wait for its load, build the activity,
 * and step the main looper with idle().
 */
package net.ot24.et.sqtlib.ui.contact;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.ContactsContract;

import java.lang.reflect.Field;
import java.time.Duration;

import net.ot24.et.EtSdkManager;
import net.ot24.et.contact.AccountStore;
import net.ot24.et.contact.ContactIndex;
import net.ot24.et.contact.ContactManager;
import net.ot24.et.db.DB;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.request.StubServer;
import net.ot24.et.robo.Screens;
import net.ot24.et.ui.dialog.CustomAlertDialog;
import net.ot24.et.ui.dialog.DialogFactory;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TestName;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the contact screens need, with the app as MyApplication joins it: a fresh contact store,
 * database and settings, the address book, and the app's task in front.
 */
public abstract class ContactScreens {

	@Rule
	public TestName test = new TestName();
	Application app;

	@Before
	public void setUpApp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// the singletons outlive a test: a fresh contact store and dialog queue
		for (Class<?> c : new Class<?>[] { ContactManager.class, ContactIndex.class, DialogFactory.class }) {
			// Each of these classes keeps its singleton in a static field named "instance".
			// Nulling it makes the next getInstance build a new one, and a renamed field makes
			// setup fail with NoSuchFieldException.
			Field f = c.getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		}
		// so do the settings
		AppSettings.resetAccount();
		AppSettings.setFriendLimit(false);
		// One database per test method keeps stored friends and messages from leaking between
		// tests.
		EtSdkManager.setMessageHandler(DB.getInstance(app, test.getMethodName(), 1, null));
		EtSdkManager.dialogManager = DialogFactory.getInstance();
		// the app's own task is in front (screens look at it when they stop)
		Screens.frontTask(app);
		Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
	}

	/** The replacement API server (stubs/server), with the app's dialog queue kept. */
	StubServer server() throws Exception {
		StubServer server = new StubServer();
		server.appDialogs();
		return server;
	}

	/** Presses a dialog's button (BUTTON_POSITIVE or BUTTON_NEGATIVE). */
	static void press(int button) throws InterruptedException {
		// Idling first lets the dialog appear. Idling after lets the click's consequences run
		// before the caller checks them.
		idle();
		((CustomAlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		idle();
	}

	/** Puts a contact in the address book as the phone's contacts app would. */
	void addContact(String name, String phone) {
		// The account is written through the content resolver, so it lands in AddressBook and
		// triggers its change notification.
		AccountStore.saveAccount(app, name, phone);
	}

	/** Installs the contact store, as the application does, and waits for it to read the address book. */
	void startStore() throws InterruptedException {
		EtSdkManager.setContactProvider(ContactManager.getInstance(app, -1));
		waitForLoad();
	}

	static void waitForLoad() throws InterruptedException {
		// Waits up to 500 idles for sdkCallback's unread count to reach 2, then asserts. A timeout
		// therefore fails here rather than in a later check.
		for (int i = 0; i < 500 && EtSdkManager.sdkCallback.getUnreadCount() != 2; i++) {
			idle();
		}
		assertEquals(2, EtSdkManager.sdkCallback.getUnreadCount());
		idle();
	}

	static void idle() throws InterruptedException {
		// The real sleep gives background threads time to progress. Advancing the looper clock by
		// 10 ms then runs posts that were delayed by up to that much.
		Thread.sleep(10);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
	}
}
