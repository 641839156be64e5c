/*
 * Checks the settings tab's row texts, its visible and hidden rows, and the screens its taps
 * start, both for a guest and for a user registered on a StubServer. setUp makes a new server for
 * each test and calls showPages before any screen opens; the bind test then reads its dialog
 * straight from s.pages. start returns the lifecycle controller, which the badge test keeps so it
 * can pause and resume the tab, while open returns only the activity. started reads the
 * application's queue of launched intents, so it also sees screens started by modules other than
 * the tab.
 */
package net.ot24.et.zhongletong.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.entity.Msg;
import net.ot24.et.logic.entity.User;
import net.ot24.et.logic.request.StubServer;
import net.ot24.et.ui.dialog.CustomAlertDialog;
import net.ot24.et.utils.ResourceIds;
import net.ot24.et.zhongletong.R;
import net.ot24.et.zhongletong.ui.login.SimpleLoginActivity;
import net.ot24.et.zhongletong.ui.login.SimpleRegisterManuActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The settings tab (SimpleSettingActivity) against the replacement server: the account or the login
 * row, the rows it keeps, the balance row, binding one's own number, switching accounts, the message
 * badge and the title buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTabTest {

	final Application app = RuntimeEnvironment.getApplication();
	StubServer s;
	/**
	 * Static so that the static helpers can build it.
	 */
	static Class<? extends Activity> screen = SimpleSettingActivity.class;

	@Before
	public void setUp() throws Exception {
		s = new StubServer();
		s.showPages();
	}

	static ActivityController<? extends Activity> start() {
		return Robolectric.buildActivity(screen).setup();
	}

	static Activity open() {
		return start().get();
	}

	static void tap(View row) {
		// A down at time 0 and an up 10 ms later at the same point form a short tap, which these
		// rows take as a click.
		row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		row.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	String started() {
		Intent intent = shadowOf(app).getNextStartedActivity();
		// Returns null when nothing more was started, so a missing launch fails as a mismatch and
		// not with a NullPointerException.
		return intent == null ? null : intent.getComponent().getClassName();
	}

	@Test
	public void aGuestSeesTheLoginRowsAndTheKeptRows() {
		Activity tab = open();
		assertEquals("设置", text(tab, R.id.view_title));
		// The expected login text ends in a space, matching the string exactly as the tab sets it.
		assertEquals("未登录，点击登录 ", text(tab, R.id.setting_account_ID_item));
		assertEquals("未绑定本机号码，点击绑定", text(tab, R.id.setting_phone_number_item));
		assertEquals("未设置代接号码", text(tab, R.id.setting_local_phone_number_item));
		// For a guest these rows must stay visible, and the rows in the next list must be gone.
		for (int kept : new int[] { R.id.setting_total_amount_layout, R.id.setting_call_out_show_number_layout,
				R.id.setting_local_phone_number_layout, R.id.setting_call_auto_layout, R.id.setting_sip_call_layout,
				R.id.make_money_recommend_layout }) {
			assertEquals(View.VISIBLE, tab.findViewById(kept).getVisibility());
		}
		for (int hidden : new int[] { R.id.setting_message_center_layout, R.id.setting_charge_declare_layout,
				R.id.mwall_layout, R.id.app_wap_shop_info_layout, R.id.setting_declare }) {
			assertEquals(View.GONE, tab.findViewById(hidden).getVisibility());
		}

		tap(tab.findViewById(R.id.setting_account_ID_layout));
		assertEquals(SimpleLoginActivity.class.getName(), started());
		tap(tab.findViewById(R.id.setting_total_amount_layout));
		assertEquals(SimpleLoginActivity.class.getName(), started()); // by the app's module
	}

	@Test
	public void aUserSeesTheAccountAndOpensTheBalance() throws Exception {
		// register returns the number the account was made with, and the tab must show it as the
		// bound number.
		String num = s.register();
		Activity tab = open();
		assertEquals("我的ID: " + AppSettings.getUid(), text(tab, R.id.setting_account_ID_item));
		assertEquals("本机号码: " + num, text(tab, R.id.setting_phone_number_item));

		tap(tab.findViewById(R.id.setting_total_amount_layout));
		assertEquals("net.ot24.et.zhongletong.ui.setting.account.SimpleBalanceActivity", started());
	}

	/** A logged-in user without a bound number confirms the bind dialog: the registration by number opens. */
	@Test
	public void bindingOwnNumberOpensTheRegistrationByNumber() throws Exception {
		s.register();
		User user = User.getFromDB();
		// Clearing the stored phone and updating the row makes the tab treat the user as unbound
		// when it opens.
		user.setPhone("");
		EtSdkManager.messageHandler.update(user);
		Activity tab = open();
		assertEquals("未绑定本机号码，点击绑定", text(tab, R.id.setting_phone_number_item));

		tap(tab.findViewById(R.id.setting_phone_number_layout));
		// The first captured page after the tap is expected to be the bind dialog, and its message
		// is read through the SDK's view id.
		CustomAlertDialog bind = (CustomAlertDialog) s.pages.get(0);
		assertTrue(((TextView) bind.findViewById(ResourceIds.getViewId("message"))).getText().toString()
				.contains("短信以绑定您的ID"));
		bind.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The positive button's work is posted, so the looper runs before the started intent is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(SimpleRegisterManuActivity.class.getName(), started()); // by the app's module
	}

	@Test
	public void theAccountButtonAndTheTitleButtonsOpenTheirPages() {
		Activity tab = open();
		tab.findViewById(R.id.setting_account_btn).performClick();
		assertEquals(SimpleLoginActivity.class.getName(), started());
		// The left title button is labelled for feedback, and both the button and its surrounding
		// layout must start the same screen.
		assertEquals("反馈", text(tab, R.id.view_title_back));
		tab.findViewById(R.id.view_title_back).performClick();
		assertEquals("net.ot24.et.sqtlib.ui.setting.more.FeedbackActivity", started());
		tab.findViewById(R.id.view_title_back_lyt).performClick();
		assertEquals("net.ot24.et.sqtlib.ui.setting.more.FeedbackActivity", started());
		// In the same way, the right title button and its layout both open the more screen.
		assertEquals("更多", text(tab, R.id.view_title_right));
		tab.findViewById(R.id.view_title_right).performClick();
		assertEquals("net.ot24.et.zhongletong.ui.setting.more.SimpleMoreAppActivity", started());
		tab.findViewById(R.id.view_title_right_lyt).performClick();
		assertEquals("net.ot24.et.zhongletong.ui.setting.more.SimpleMoreAppActivity", started());
	}

	/** The badge shows while the user has an unread message, and goes when it is read. */
	@Test
	public void anUnreadMessageShowsTheBadge() throws Exception {
		s.register();
		String uid = AppSettings.getUid();
		// The message is saved under the registered uid; setIsRead("1") later turns it into a read
		// one.
		Msg msg = new Msg("welcome", "欢迎", "正文", "0", "2024-05-01 09:00:00", "", "0", null, null);
		msg.setUid(uid);
		EtSdkManager.messageHandler.save(msg);
		ActivityController<? extends Activity> tab = start();
		assertEquals(View.VISIBLE, tab.get().findViewById(R.id.setting_new_msg_remind).getVisibility());

		msg.setIsRead("1");
		EtSdkManager.messageHandler.update(msg);
		// Pausing and resuming makes the tab check again, so the badge must hide without the
		// screen being reopened.
		tab.pause().resume();
		assertEquals(View.GONE, tab.get().findViewById(R.id.setting_new_msg_remind).getVisibility());
	}
}
