/*
 * Stores a user record with an empty balance under uid 30001 and opens BalanceActivity. It then
 * checks that the shop button is gone and that the VIP row starts VipnumActivity. The started
 * activity is read from the application's shadow rather than the activity's.
 */
package net.ot24.et.sqtlib.ui.setting.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.entity.User;
import net.ot24.et.logic.request.StubServer;
import net.ot24.et.sqtlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The SDK's balance screen (BalanceActivity; this app routes it to SimpleBalanceActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class BalanceActivityTest {

	/** A stored user without a balance (balance "") opens the screen without the shop button; the VIP row opens the VIP numbers. */
	@Test
	public void anEmptyBalanceHidesTheShopButton() throws Exception {
		StubServer s = new StubServer();
		// a registration first: its progress dialog, on a plain activity, loads the spinner drawable that
		// the app's skin resources (UiBaseManager) can't load under Robolectric
		s.register();
		AppSettings.setUid("30001"); // no such account: the query fails and leaves the balance as stored
		User user = new User();
		user.setUid("30001");
		user.setBalance("");
		// Saved through the SDK's message handler, so when the server query fails the screen shows
		// this stored record.
		EtSdkManager.messageHandler.save(user);

		Activity balance = Robolectric.buildActivity(BalanceActivity.class).setup().get();
		assertEquals(View.GONE, balance.findViewById(R.id.package_store).getVisibility());
		balance.findViewById(R.id.balance_vip_lv_layout).performClick();
		// The next started activity is taken from the application's shadow, not from the balance
		// activity's.
		assertEquals(VipnumActivity.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
	}
}
