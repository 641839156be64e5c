/*
 * Exercises card entry, the payment plug-in and the select screen's ways to pay, mostly against a
 * StubServer whose captured dialogs are read back. Tests that reach the server call server()
 * first, which sets the shared field s; awaitDialog reads it and would fail on null otherwise.
 * Work finished off the main thread is awaited by polling: idle the main looper, sleep 20 ms and
 * check again, up to 500 rounds or about 10 s. openSelect feeds the select screen a 30-unit
 * package, which later reappears in orders and bank pages.
 */
package net.ot24.et.zhongletong.ui.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import java.util.concurrent.TimeUnit;

import net.ot24.et.EtSdkManager;
import net.ot24.et.db.DB;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.entity.Bank;
import net.ot24.et.logic.entity.PayItem;
import net.ot24.et.logic.request.StubServer;
import net.ot24.et.robo.Screens;
import net.ot24.et.sqtlib.ui.recharge.AlipyActivity;
import net.ot24.et.ui.dialog.CustomAlertDialog;
import net.ot24.et.utils.ResourceIds;
import net.ot24.et.zhongletong.R;
import net.ot24.stubs.pay.SecurePayPlugin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Recharge: card entry, the payment plug-in, the select screen's ways to pay. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

	Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// Each test class uses its own database name, so rows stored by other classes are not seen
		// here.
		EtSdkManager.setMessageHandler(DB.getInstance(app, "RechargeTest", 1, null));
		AppSettings.setUid("1234567");
	}

	/**
	 * Stays null in tests that never call server(); only awaitDialog reads it.
	 */
	StubServer s;

	/** The replacement server with a fresh account logged in; dialogs are kept for the test to show. */
	void server() throws Exception {
		s = new StubServer();
		s.register();
	}

	/** Runs the main looper until a dialog comes, shows it and returns its message. */
	CustomAlertDialog awaitDialog() throws InterruptedException {
		// The loop stops once a page is captured or after 500 rounds; if none came, the remove(0)
		// below throws on the empty list, so a missing dialog fails the test there.
		for (int i = 0; i < 500 && s.pages.isEmpty(); i++) {
			idle();
			Thread.sleep(20);
		}
		// Removing the page instead of reading it lets a second awaitDialog in the same test wait
		// for the next dialog rather than return the first again.
		CustomAlertDialog dialog = (CustomAlertDialog) s.pages.remove(0);
		// Showing the captured dialog builds its views, so message can find its text view
		// afterwards.
		dialog.show();
		idle();
		return dialog;
	}

	static String message(CustomAlertDialog dialog) {
		// The message view belongs to the SDK's dialog layout, so its id is looked up by name
		// through ResourceIds instead of the app's R.
		return ((android.widget.TextView) dialog.findViewById(ResourceIds.getViewId("message"))).getText().toString();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	<T extends Activity> T open(Class<T> screen, Intent intent) {
		// setClass replaces the component but keeps the extras, so callers pass only the extras
		// they need.
		return Robolectric.buildActivity(screen, intent.setClass(app, screen)).setup().get();
	}

	ChargeNewSelectActivity openSelect() {
		// The amount 30.0 is what the Alipay and bank tests below expect to find again in the
		// order.
		return open(ChargeNewSelectActivity.class, new Intent().putExtra("payItem", new PayItem(true, "充30打30天", 30.0)));
	}

	/** The card number and password must each have 8 characters; the toast comes back after 3 s. */
	@Test
	public void emptyOrShortCardNumberIsRefused() {
		ChargeNewEntryActivity entry = open(ChargeNewEntryActivity.class, new Intent());
		((EditText) entry.findViewById(R.id.et_qrcz_pay_mm)).setText("12345678");
		// Only the password is filled, so the empty card number is what gets refused.
		entry.findViewById(R.id.et_qrcz_pay_next).performClick();
		assertEquals(app.getString(R.string.account_empty), ShadowToast.getTextOfLatestToast());

		ShadowToast.reset();
		// Resetting ShadowToast and advancing the looper by 3 s lets the second refusal be
		// recorded as a new toast rather than the stale one.
		shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
		((EditText) entry.findViewById(R.id.et_qrcz_pay_zh)).setText("1234567");
		// The card number now has seven digits, one below the required eight, and gets the same
		// message.
		entry.findViewById(R.id.et_qrcz_pay_next).performClick();
		assertEquals(app.getString(R.string.account_empty), ShadowToast.getTextOfLatestToast());
		// Neither attempt may start another screen.
		assertNull(shadowOf(entry).getNextStartedActivity());
	}

	/** A card recharge (pay/card) shows the server's answer; OK closes the screen. */
	@Test
	public void cardRechargeShowsTheResult() throws Exception {
		server();
		ChargeNewEntryActivity entry = open(ChargeNewEntryActivity.class, new Intent());
		((EditText) entry.findViewById(R.id.et_qrcz_pay_zh)).setText("1234567890");
		((EditText) entry.findViewById(R.id.et_qrcz_pay_mm)).setText("87654321");
		entry.findViewById(R.id.et_qrcz_pay_next).performClick();
		CustomAlertDialog result = awaitDialog();
		// The message is also passed as the failure text, so a wrong answer shows what the server
		// sent.
		assertTrue(message(result), message(result).startsWith("充值卡已提交"));
		result.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// isFinishing reports the finish without the activity being destroyed.
		assertTrue(entry.isFinishing());
	}

	/** Paying through the plug-in (pay/alipay): the decoded order goes to it, and its unpaid answer is shown as such. */
	@Test
	public void pluginPaymentIsShownUnpaid() throws Exception {
		server();
		SecurePayPlugin.install(app);
		AlipyActivity alipay = open(AlipyActivity.class, new Intent());
		alipay.findViewById(R.id.alipay_charge_ok_button).performClick();
		assertEquals("未支付", message(awaitDialog())); // the plug-in's answer
		// With no amount chosen on the screen, the order is expected in key="value" form, with a
		// non-empty trade number first and a total fee of 100.
		assertTrue(SecurePayPlugin.orders.get(0), SecurePayPlugin.orders.get(0).matches("out_trade_no=\".+\"&.*total_fee=\"100\""));

		// Switching the stub to paid and tapping again sends a second order; because awaitDialog
		// removes each page, the new answer is read and not the earlier one.
		SecurePayPlugin.setPaid(true);
		alipay.findViewById(R.id.alipay_charge_ok_button).performClick();
		assertEquals("支付成功", message(awaitDialog()));
	}

	/** The select screen's Alipay row pays the package's amount through the plug-in and shows its answer. */
	@Test
	public void selectAlipayRowShowsThePluginsAnswer() throws Exception {
		server();
		SecurePayPlugin.install(app);
		openSelect().findViewById(R.id.ll_scrollview_detail_meituan).performClick();
		assertEquals("未支付", message(awaitDialog()));
		assertTrue(SecurePayPlugin.orders.get(0), SecurePayPlugin.orders.get(0).contains("total_fee=\"30.0\"")); // the package chosen
	}

	/** The bank card row opens the bank's page for an order of the package's amount; a single wap channel opens nothing. */
	@Test
	public void bankCardRowOpensTheBankPageForTheOrder() throws Exception {
		server();
		ChargeNewSelectActivity select = openSelect();
		select.findViewById(R.id.wx_bank).performClick();
		Intent page = null;
		// The bank page opens only after a server round trip, so the started intent is polled the
		// same way dialogs are.
		for (int i = 0; i < 500 && page == null; i++) {
			idle();
			Thread.sleep(20);
			page = shadowOf(select).getNextStartedActivity();
		}
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		// The text Screens.get gives for the opened URL must report the package's 30 with two
		// decimals and an unpaid state.
		assertTrue(Screens.get(page.getDataString()), Screens.get(page.getDataString()).contains(": 30.00 CNY, not paid"));

		// Calling onBankListLoaded directly skips the server; with only one wap channel in the
		// list, the screen must start nothing.
		select.onBankListLoaded(java.util.Collections.singletonList(new Bank("v", "1", "wappay", "", "", "http://bank.example/", "")));
		assertNull(shadowOf(select).getNextStartedActivity());
	}

	/** The tab's and the select screen's balance buttons show the server's balance (user/get's amount). */
	@Test
	public void balanceButtonsShowTheServersBalance() throws Exception {
		server();
		open(ChargeNewActivity.class, new Intent()).findViewById(R.id.btn_charge_btm_balance).performClick();
		assertEquals("余额:5.00元", message(awaitDialog())); // half-width, as the dialog shows it
		// The select screen's balance entry is a different view but must show the same text.
		openSelect().findViewById(R.id.txt_zhifu_yuer).performClick();
		assertEquals("余额:5.00元", message(awaitDialog()));
	}

	/** Without the plug-in on the phone the Alipay row asks for it and sends no order. */
	@Test
	public void alipayWithoutPluginAsksToInstallIt() {
		ChargeNewSelectActivity select = openSelect();
		select.findViewById(R.id.ll_scrollview_detail_meituan).performClick();
		idle();
		assertEquals(app.getString(R.string.alipay_point_out), ShadowToast.getTextOfLatestToast());
		// payOrderTask staying null shows that no order request was built.
		assertNull(select.payOrderTask);
	}

	/** Each row of the select screen does what it shows: the mobile card row opens that card's entry. */
	@Test
	public void selectRowsOpenTheirOwnWayToPay() {
		ChargeNewSelectActivity select = openSelect();
		// The mobile card row opens the shared entry screen, and only the title extra tells which
		// card it is for.
		select.findViewById(R.id.ll_scrollview_detail_cmcc).performClick();
		Intent entry = shadowOf(select).getNextStartedActivity();
		assertEquals(ChargeNewEntryActivity.class.getName(), entry.getComponent().getClassName());
		assertEquals(app.getString(R.string.charge_type_fourPointfive), entry.getStringExtra("charge_title"));
	}

	/** The web recharge page opens in the browser for this user (uid, t=1, deflated and Base64). */
	@Test
	public void webRechargePageOpensForTheUser() {
		ChargeNewSelectActivity select = openSelect();
		select.findViewById(R.id.ll_usercenter_scrollview_detail_webview).performClick();
		Intent page = shadowOf(select).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals(app.getString(R.string.signed_url)
				+ ChargeNewSelectActivity.encodeRequest("{\"uid\":\"1234567\",\"t\":\"1\"}"), page.getDataString());
	}

	/** Opened without a package the screen closes itself rather than crash on resume. */
	@Test
	public void selectWithoutPackageCloses() {
		// The intent carries no payItem extra.
		ChargeNewSelectActivity select = open(ChargeNewSelectActivity.class, new Intent());
		assertTrue(select.isFinishing());
	}

	/** Picking the recharge card from the Alipay screen's list opens its entry with the card's own tip. */
	@Test
	public void alipayListOpensCardEntryWithItsTip() {
		AlipyActivity alipay = open(AlipyActivity.class, new Intent());
		android.view.View style = alipay.findViewById(R.id.alipay_charge_spinner_style_layout);
		// The style row opens its list on touch events, so a down and an up are dispatched and the
		// looper then idles to let the popup appear.
		style.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
		style.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
		idle();
		// The list lives in a PopupWindow, so it is found through the application's shadow rather
		// than among the activity's views.
		android.widget.PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.spinner_sqt).performClick();
		Intent entry = shadowOf(alipay).getNextStartedActivity();
		assertEquals(SimpleChargeEntryActivity.class.getName(), entry.getComponent().getClassName());
		assertEquals(app.getString(R.string.charge_sqt_info), entry.getStringExtra("charge_infor"));
	}
}
