/*
 * Opens the balance screen against a fresh StubServer and checks the amounts it shows, where its
 * rows lead, and that the buy button hides when the stored balance is empty. The balance arrives
 * after a server query, so idleUntil idles the main looper every 20 ms for up to 300 rounds until
 * its condition holds. It never fails by itself and leaves that to the assertion that follows.
 */
package net.ot24.et.zhongletong.ui.setting.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.entity.User;
import net.ot24.et.logic.request.StubServer;
import net.ot24.et.zhongletong.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's balance screen (SimpleBalanceActivity) against the replacement server (user/get).
 */
@RunWith(RobolectricTestRunner.class)
public class SimpleBalanceActivityTest {

	StubServer s;
	static Class<? extends Activity> screen = SimpleBalanceActivity.class;

	@Before
	public void setUp() throws Exception {
		s = new StubServer();
	}

	static Activity open() {
		return Robolectric.buildActivity(screen).setup().get();
	}

	static void idleUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	static String started() {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	@Test
	public void showsTheBalanceFromTheServerAndOpensThePackages() throws Exception {
		s.register();
		Activity balance = open();
		final TextView text = (TextView) balance.findViewById(R.id.balance_txt);
		// The text is polled for the amount instead of being asserted at once, because the reply
		// lands on the main looper after open returns.
		idleUntil(() -> text.getText().toString().contains("5.00"));
		assertEquals("账户余额：5.00元", text.getText().toString());
		// The package balance is expected as a plain 0 without decimals, unlike the account
		// balance.
		assertEquals("套餐余额：0元", ((TextView) balance.findViewById(R.id.sum_txt)).getText().toString());
		assertEquals(View.VISIBLE, balance.findViewById(R.id.recharge_btn).getVisibility());

		balance.findViewById(R.id.lay5).performClick();
		assertEquals("net.ot24.et.sqtlib.ui.setting.account.PackageActivity", started());
		balance.findViewById(R.id.recharge_btn).performClick();
		assertEquals("net.ot24.et.sqtlib.ui.setting.account.PackageShopActivity", started());
	}

	/** A stored user without a balance (balance "") opens the screen, without the buy button. */
	@Test
	public void anEmptyBalanceHidesTheBuyButton() throws Exception {
		// a registration first: its progress dialog, on a plain activity, loads the spinner drawable that
		// the app's skin resources (UiBaseManager) can't load under Robolectric
		s.register();
		AppSettings.setUid("30001"); // no such account: the query fails and leaves the balance as stored
		User user = new User();
		user.setUid("30001");
		// The empty balance string is stored as it is, and the screen must then hide the buy
		// button.
		user.setBalance("");
		// Saved under the new uid, so the screen finds this user rather than the registered one.
		EtSdkManager.messageHandler.save(user);
		Activity balance = open();
		assertEquals(View.GONE, balance.findViewById(R.id.recharge_btn).getVisibility());
	}
}
