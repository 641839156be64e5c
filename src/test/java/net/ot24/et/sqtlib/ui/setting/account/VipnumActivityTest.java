/*
 * Tests of the VIP numbers screen against StubServer. vipAccount registers and raises the account
 * to a VIP grade through the stub's vip endpoint. It then runs UserGetTask so the local user
 * record carries that grade before the screen opens. enter clicks the first number row, fills the
 * input dialog taken from s.pages and confirms. The last test uses no server: it saves a user
 * record with an empty vip directly.
 */
package net.ot24.et.sqtlib.ui.setting.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import java.net.URL;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.entity.User;
import net.ot24.et.logic.request.SimpleListener;
import net.ot24.et.logic.request.StubServer;
import net.ot24.et.logic.request.UserGetTask;
import net.ot24.et.policy.LayoutPage;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.dialog.CustomAlertDialog;
import net.ot24.et.utils.ResourceIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** VIP numbers (亲情号码): a VIP sets one through vipnum/add; one's own number and an empty VIP level. */
@RunWith(RobolectricTestRunner.class)
public class VipnumActivityTest {

	StubServer s;

	@Before
	public void setUp() throws Exception {
		s = new StubServer();
		s.showPages();
	}

	static void idleUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/** The account the app is logged in to: a fresh one of the given VIP grade, its user record fetched (user/get). */
	void vipAccount(String grade) throws Exception {
		s.register();
		// Opening the stream sends the stub request that sets the grade for the current uid; the
		// body is discarded.
		new Scanner(new URL("http://" + EtSdkManager.getServerUrl() + "/stub/vip?uid=" + AppSettings.getUid() + "&grade=" + grade)
				.openStream()).close();
		// A one-element array lets the anonymous listener set a flag that the lambda below reads.
		final boolean[] done = { false };
		// onError and onCancel leave the flag false, so a failed fetch only makes idleUntil run
		// out after about 6 s.
		new UserGetTask(s.activity, false).start(new SimpleListener() {
			public void onComplete() { done[0] = true; }
			public void onError(String code, String title, String msg) { }
			public void onCancel() { }
		});
		idleUntil(() -> done[0]);
	}

	/** Types the number into the input dialog the first number row opens, and confirms. */
	static CustomAlertDialog enter(VipnumActivity activity, List<LayoutPage> pages, String number) {
		((TextView) activity.findViewById(R.id.expand_num_item_phone1)).performClick();
		// The input dialog is the last page the stub has recorded.
		CustomAlertDialog input = (CustomAlertDialog) pages.get(pages.size() - 1);
		((EditText) input.findViewById(ResourceIds.getViewId("dialog_utils_input_edit"))).setText(number);
		input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		return input;
	}

	@Test
	public void aVipSetsAFamilyNumberOnTheServer() throws Exception {
		vipAccount("1");
		VipnumActivity activity = Robolectric.setupActivity(VipnumActivity.class);
		final TextView first = (TextView) activity.findViewById(R.id.expand_num_item_phone1);
		// Grade "1" shows as VIP1. The first row reads as not set, and the second row is disabled.
		assertEquals("VIP1用户", ((TextView) activity.findViewById(R.id.expand_vip_level)).getText().toString());
		assertEquals("点击设置", first.getText().toString());
		assertFalse(((TextView) activity.findViewById(R.id.expand_num_item_phone2)).isEnabled());

		enter(activity, s.pages, "13900000001");
		// The row shows the number only after vipnum/add succeeds.
		idleUntil(() -> "13900000001".equals(first.getText().toString()));
		assertEquals("13900000001", first.getText().toString());
		// The stored vipnum keeps the number followed by ";".
		assertEquals("13900000001;", User.getFromDB().getVipnum());
	}

	@Test
	public void oneOwnNumberIsNotSentAsAFamilyNumber() throws Exception {
		vipAccount("1");
		VipnumActivity activity = Robolectric.setupActivity(VipnumActivity.class);
		// The account's own phone, as the user/get fetch stored it.
		enter(activity, s.pages, User.getFromDB().getPhone());
		shadowOf(Looper.getMainLooper()).idle();
		// The refusal is the last recorded page, and the first row still reads as not set.
		CustomAlertDialog refused = (CustomAlertDialog) s.pages.get(s.pages.size() - 1);
		assertEquals("不能把自己的号码设为亲情号码",
				((TextView) refused.findViewById(ResourceIds.getViewId("message"))).getText().toString());
		assertEquals("点击设置", ((TextView) activity.findViewById(R.id.expand_num_item_phone1)).getText().toString());
	}

	/** A user record without a VIP level (vip "") opens as a non-VIP instead of crashing. */
	@Test
	public void anEmptyVipLevelIsNoVip() {
		// Uid 30001 with only a locally saved user; the server holds no such account.
		AppSettings.setUid("30001");
		User user = new User();
		user.setUid("30001");
		user.setVip("");
		EtSdkManager.messageHandler.save(user);
		VipnumActivity activity = Robolectric.setupActivity(VipnumActivity.class);
		assertEquals("您还不是VIP用户", ((TextView) activity.findViewById(R.id.expand_vip_level)).getText().toString());
		assertFalse(((TextView) activity.findViewById(R.id.expand_num_item_phone1)).isEnabled());
	}
}
