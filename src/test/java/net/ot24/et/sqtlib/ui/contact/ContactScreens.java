package net.ot24.et.sqtlib.ui.contact;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.provider.ContactsContract;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;

import net.ot24.et.EtSdkManager;
import net.ot24.et.contact.AccountStore;
import net.ot24.et.contact.ContactIndex;
import net.ot24.et.contact.ContactManager;
import net.ot24.et.db.DB;
import net.ot24.et.log.AppLogger;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.request.StubServer;
import net.ot24.et.policy.Module;
import net.ot24.et.ui.dialog.CustomAlertDialog;
import net.ot24.et.ui.dialog.DialogFactory;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TestName;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the contact screens need from the app: the SDK set up, the address book, the contact store.
 */
public abstract class ContactScreens {

	public static class CallService extends Service {
		public IBinder onBind(Intent intent) { return null; }
	}

	@Rule
	public TestName test = new TestName();
	Application app;
	final Module module = new Module() {
		public String getName() { return "test"; }
		public void onInit() { }
		public Class getPageClass() { return Activity.class; }
		public Intent createLaunchIntent() { return null; }
		public void onPrepare() { }
		public void onRelease() { }
		public Intent createIntent(Context context) { return null; }
		public Class getServiceClass() { return CallService.class; }
		public void onRefresh() { }
	};

	@Before
	public void setUpApp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// the singletons outlive a test: a fresh contact store and dialog queue
		for (Class<?> c : new Class<?>[] { ContactManager.class, ContactIndex.class, DialogFactory.class }) {
			Field f = c.getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		}
		EtSdkManager.init(app);
		// so do the settings
		AppSettings.resetAccount();
		AppSettings.setFriendLimit(false);
		EtSdkManager.setMessageHandler(DB.getInstance(app, test.getMethodName(), 1, null));
		EtSdkManager.setDeviceInfoProvider(AppLogger.getInstance(app));
		EtSdkManager.setSdkCallback(module);
		// the app's own task is in front (screens look at it when they stop)
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(app, Activity.class);
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
		Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
	}

	/** The replacement API server (stubs/server), with this class's dialogs and module kept. */
	StubServer server() throws Exception {
		StubServer server = new StubServer();
		EtSdkManager.dialogManager = DialogFactory.getInstance();
		EtSdkManager.setSdkCallback(module);
		return server;
	}

	/** Presses a dialog's button (BUTTON_POSITIVE or BUTTON_NEGATIVE). */
	static void press(int button) throws InterruptedException {
		idle();
		((CustomAlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		idle();
	}

	/** Puts a contact in the address book as the phone's contacts app would. */
	void addContact(String name, String phone) {
		AccountStore.saveAccount(app, name, phone);
	}

	/** Installs the contact store, as the application does, and waits for it to read the address book. */
	void startStore() throws InterruptedException {
		EtSdkManager.setContactProvider(ContactManager.getInstance(app, -1));
		waitForLoad();
	}

	static void waitForLoad() throws InterruptedException {
		for (int i = 0; i < 500 && EtSdkManager.sdkCallback.getUnreadCount() != 2; i++) {
			idle();
		}
		assertEquals(2, EtSdkManager.sdkCallback.getUnreadCount());
		idle();
	}

	static void idle() throws InterruptedException {
		Thread.sleep(10);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
	}
}
