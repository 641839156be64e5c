package net.ot24.et.zhongletong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;

import net.ot24.et.EtSdkManager;
import net.ot24.et.db.Settings;
import net.ot24.et.logic.call.service.CallBaseService;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.robo.ChildActivities;
import net.ot24.et.robo.NoSdkSandbox;
import net.ot24.et.robo.RealTabHost;
import net.ot24.et.robo.RealTabSpec;
import net.ot24.et.robo.Screens;
import net.ot24.et.sqtlib.ui.ExitHintActivity;
import net.ot24.et.sqtlib.ui.MainActivity;
import net.ot24.et.sqtlib.ui.WelcomeActivity;
import net.ot24.et.sqtlib.ui.call.DialActivity;
import net.ot24.et.sqtlib.ui.contact.ContactActivity;
import net.ot24.et.sqtlib.ui.guide.WelcomeCNLandActivity;
import net.ot24.et.ui.dialog.CustomAlertDialog;
import net.ot24.et.utils.ResourceIds;
import net.ot24.et.zhongletong.ui.SimpleMainActivity;
import net.ot24.et.zhongletong.ui.login.SimpleLoginActivity;
import net.ot24.et.zhongletong.ui.login.SimpleRegisterManuActivity;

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
import org.robolectric.util.ReflectionHelpers;

/**
 * The app as Android starts it: MyApplication from the manifest, the launcher, the main screen the
 * SDK's MainActivity is routed to, against the replacement API server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabSpec.class, NoSdkSandbox.class, ChildActivities.class})
public class AppStartTest {

	Application app;
	String server;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		server = Screens.device(app, null);
		AppSettings.resetAccount();
		Screens.noDialogs();
		ReflectionHelpers.setStaticField(WelcomeActivity.class, "dialogState", 1); // no welcome dialog left open
		// and with none of the screens that earlier tests left open
		((Map<?, ?>) ReflectionHelpers.getField(EtSdkManager.activityStack, "activityByClass")).clear();
	}

	static void settle(long ms) throws InterruptedException {
		// the app's clock moves with the wall clock, so its delayed work runs as on a device
		for (long t = 0; t < ms; t += 50) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(50);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Intent next(Activity from, long ms) throws InterruptedException {
		for (long t = 0; t < ms; t += 50) {
			Intent started = shadowOf(from).getNextStartedActivity();
			if (started != null) {
				return started;
			}
			settle(50);
		}
		return null;
	}

	static ActivityController<? extends Activity> open(Intent intent) throws Exception {
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
	}

	Intent launcher() {
		return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app,
				app.getPackageManager().queryIntentActivities(new Intent(Intent.ACTION_MAIN)
						.addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName()), 0).get(0).activityInfo.name);
	}

	/** Launcher, then the main screen the welcome screen moves on to. */
	SimpleMainActivity start() throws Exception {
		while (shadowOf(app).getNextStartedActivity() != null) {
			// screens an earlier start opened
		}
		Activity welcome = open(launcher()).get();
		return (SimpleMainActivity) open(next(welcome, 5000)).get();
	}

	@Test
	public void appStartsFromItsManifestToTheMainScreenWithFourTabs() throws Exception {
		assertEquals(MyApplication.class, app.getClass());
		Activity welcome = open(launcher()).get();
		assertEquals(WelcomeActivity.class, welcome.getClass());

		// the welcome screen opens the SDK's MainActivity, which the app routes to its own
		Intent main = next(welcome, 5000);
		assertEquals(SimpleMainActivity.class.getName(), main.getComponent().getClassName());
		SimpleMainActivity screen = (SimpleMainActivity) open(main).get();
		TabHost tabs = (TabHost) screen.findViewById(android.R.id.tabhost);
		assertEquals(4, tabs.getTabWidget().getTabCount());
		assertEquals("DIAL", tabs.getCurrentTabTag());
		assertTrue(screen.getLocalActivityManager().getActivity("DIAL") instanceof DialActivity);
		// screens that look up the main screen find the one running
		assertSame(screen, EtSdkManager.activityStack.getActivity(MainActivity.class));
	}

	@Test
	public void firstRunGuideShowsOnceAndClosingItLeadsToRegistration() throws Exception {
		AppSettings.setShowGuide(true);
		SimpleMainActivity main = start();
		Intent guide = next(main, 2000);
		assertEquals(WelcomeCNLandActivity.class.getName(), guide.getComponent().getClassName());
		assertFalse(AppSettings.getShowGuide());

		ActivityController<? extends Activity> pages = open(guide);
		ViewGroup pager = (ViewGroup) pages.get().findViewById(ResourceIds.getViewId("welcome_cn_land_viewpager"));
		pager.getChildAt(0).performClick();
		assertTrue(pages.get().isFinishing());
		pages.pause().stop().destroy();

		// no account yet: closing the guide opens registration, the app's own screen for it
		Intent after = next(main, 2000);
		assertEquals(SimpleRegisterManuActivity.class.getName(), after.getComponent().getClassName());
	}

	@Test
	public void tabsSwitchAndTouchingTheDialTabTogglesThePad() throws Exception {
		AppSettings.setShowGuide(false);
		SimpleMainActivity main = start();
		TabHost tabs = (TabHost) main.findViewById(android.R.id.tabhost);
		View dialTab = tabs.getTabWidget().getChildAt(0);
		TextView dialLabel = (TextView) dialTab.findViewById(ResourceIds.getViewId("label"));

		tabs.setCurrentTabByTag("CONTACT");
		settle(200);
		assertTrue(main.getLocalActivityManager().getActivity("CONTACT") instanceof ContactActivity);
		assertEquals(main.getString(ResourceIds.getStringId("dial_tab_dial")), dialLabel.getText().toString());

		tabs.setCurrentTabByTag("DIAL");
		long now = SystemClock.uptimeMillis();
		dialTab.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		assertEquals(main.getString(ResourceIds.getStringId("dial_back")), dialLabel.getText().toString());
	}

	@Test
	public void sdkMainScreenShowsItsGuideThenHostsItsTabs() throws Exception {
		// the SDK's own main screen, as an app without its own would show it, on a first run
		AppSettings.setShowGuide(true);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ActivityController<? extends Activity> guide = open(next(main, 2000));
		ViewGroup pager = (ViewGroup) guide.get().findViewById(ResourceIds.getViewId("welcome_cn_land_viewpager"));
		assertEquals(6, ((android.support.v4.view.ViewPager) pager).getAdapter().getCount());
		pager.getChildAt(0).findViewById(ResourceIds.getViewId("guide_button")).performClick();
		assertEquals(1, AppSettings.getGuideStatic());
		guide.pause().stop().destroy();
		// no account: closing the guide goes to registration
		assertEquals(SimpleRegisterManuActivity.class.getName(), next(main, 2000).getComponent().getClassName());

		TabHost tabs = (TabHost) main.findViewById(android.R.id.tabhost);
		assertEquals(4, tabs.getTabWidget().getTabCount());
		main.reset();
		View bar = main.findViewById(ResourceIds.getViewId("main_bottom_layout"));
		assertEquals(View.VISIBLE, bar.getVisibility());
		main.findViewById(ResourceIds.getViewId("main_bottom_contact")).performClick();
		assertEquals("CONTACT", tabs.getCurrentTabTag());
		assertEquals(View.GONE, bar.getVisibility());
	}

	@Test
	public void aNewUserShowsTheNumberAndTheUsersChoiceHoldsAtTheNextStart() throws Exception {
		AppSettings.setShowGuide(false);
		Settings.putString("showNum", ""); // nothing stored, as on a new phone
		start().finish();
		assertEquals("1", AppSettings.getShowNum());
		settle(2000);

		AppSettings.setShowNum("0"); // "don't show my number" on its page (CallSettingsTest)
		start();
		assertEquals("0", AppSettings.getShowNum());
	}

	@Test
	public void anOutsideTelIntentStartsACall() throws Exception {
		Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:10086")).setClassName(app, WelcomeActivity.class.getName());
		Activity welcome = open(call).get();

		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(CallBaseService.class.getName(), service.getComponent().getClassName());
		assertEquals("10086\n", service.getStringExtra("phones"));
		assertEquals(SimpleMainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void updatePromptOpensItsDownloadUrl() throws Exception {
		assertEquals("ok", Screens.get(server + "/stub/release?ver=1.0.5&url=http%3A%2F%2Fdl.app.example%2Fapp.apk"));
		try {
			AppSettings.setShowGuide(false);
			// the server's replies announce the new version; the next start offers it
			start().finish();
			settle(2000);
			SimpleMainActivity main = start();
			settle(3000);

			Dialog prompt = ShadowDialog.getLatestDialog();
			assertTrue(prompt.isShowing());
			((CustomAlertDialog) prompt).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			settle(100);
			Intent browser = shadowOf(main).getNextStartedActivity();
			while (browser != null && !Intent.ACTION_VIEW.equals(browser.getAction())) {
				browser = shadowOf(main).getNextStartedActivity();
			}
			assertEquals("http://dl.app.example/app.apk", browser.getDataString());
			assertEquals("", AppSettings.getAppUrl());
		} finally {
			Screens.get(server + "/stub/release?ver=1.0.4&url=");
		}
	}

	int delivered;

	static byte[] pdu(String from, String body) {
		ByteArrayOutputStream pdu = new ByteArrayOutputStream();
		pdu.write(0x00); // no SMSC
		pdu.write(0x04); // SMS-DELIVER
		pdu.write(from.length());
		pdu.write(0x81);
		for (int i = 0; i < from.length(); i += 2) {
			int high = i + 1 < from.length() ? from.charAt(i + 1) - '0' : 0xF;
			pdu.write(high << 4 | (from.charAt(i) - '0'));
		}
		pdu.write(0x00); // protocol
		pdu.write(0x08); // UCS-2
		pdu.write(new byte[] {0x42, 0x10, 0x10, 0x21, 0x43, 0x65, 0x00}, 0, 7);
		byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
		pdu.write(text.length);
		pdu.write(text, 0, text.length);
		return pdu.toByteArray();
	}

	void sms(String from, String body) throws InterruptedException {
		Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
		sms.putExtra("pdus", new Object[] {pdu(from, body)});
		sms.putExtra("format", "3gpp");
		app.sendOrderedBroadcast(sms, null);
		settle(100);
	}

	@Test
	public void spamFilterDropsAMatchingSms() throws Exception {
		AppSettings.setShowGuide(false);
		// the SMS-pay reply numbers and check words, which the server's replies bring from the app's start
		assertEquals("ok", Screens.get(server + "/stub/smspay?num=10658888&check=" + Uri.encode("充值成功")));
		try {
			start();
			settle(1000);
		} finally {
			Screens.get(server + "/stub/smspay?num=&check=");
		}
		// the SMS app, after the main screen's filter
		IntentFilter inbox = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
		inbox.setPriority(0);
		app.registerReceiver(new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
				delivered++;
			}
		}, inbox);

		sms("10658888", "您好");
		sms("13900000000", "您已充值成功");
		assertEquals(0, delivered);
		sms("13900000000", "明天见");
		assertEquals(1, delivered);
	}

	@Test
	public void welcomeDialogShowsItsMessageOnce() throws Exception {
		Settings.putString("browseUrl", "http://www.app.example/");
		Settings.putString("browseObj", "天气");
		Activity welcome = open(launcher()).get();
		welcome.onBackPressed();
		settle(100);

		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("您是继续使用有用电话还是访问天气?",
				((TextView) dialog.findViewById(ResourceIds.getViewId("message"))).getText().toString());
	}

	@Test
	public void appModuleOpensTheAppsOwnScreens() throws Exception {
		EtSdkManager.upgradeListener.onInit();
		assertEquals(SimpleLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

		// the call screen's intent is only built, for the call notification
		EtSdkManager.upgradeListener.createLaunchIntent();
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void backTwiceLeavesATabScreen() throws Exception {
		AppSettings.setShowGuide(false);
		SimpleMainActivity main = start();
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("CONTACT");
		ExitHintActivity contacts = (ExitHintActivity) main.getLocalActivityManager().getActivity("CONTACT");

		contacts.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(main.getString(ResourceIds.getStringId("common_exit_tip")), ShadowToast.getTextOfLatestToast());
		assertFalse(contacts.isFinishing());
		contacts.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(contacts.isFinishing());
	}
}
