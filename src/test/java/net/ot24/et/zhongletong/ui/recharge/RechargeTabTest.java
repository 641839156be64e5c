/*
 * Drives the recharge tabs and the routed card entry through Robolectric, checking which screen
 * each tap starts and which extras it carries. setUp points the SDK's message handler at a
 * database named for this class and sets a fixed uid before any screen opens, so every test sees
 * the same user. open runs each activity through its full lifecycle with an explicit intent.
 * started pops the next intent the given activity launched, so consecutive calls read the launches
 * in the order the taps made them.
 */
package net.ot24.et.zhongletong.ui.recharge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;

import net.ot24.et.EtSdkManager;
import net.ot24.et.db.DB;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.entity.PayItem;
import net.ot24.et.sqtlib.ui.recharge.AlipyActivity;
import net.ot24.et.sqtlib.ui.recharge.ChargeActivity;
import net.ot24.et.zhongletong.R;
import net.ot24.stubs.pay.SecurePayPlugin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The recharge tabs (the app's ChargeNewActivity, the SDK's ChargeActivity) and the routed card entry.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeTabTest {

	Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		EtSdkManager.setMessageHandler(DB.getInstance(app, "RechargeTabTest", 1, null)); // the app's database outlives a test
		// The uid must be set before a screen opens, because sdkTabOpensTheWebRechargePage expects
		// this exact value inside the encoded request.
		AppSettings.setUid("1234567");
	}

	<T extends Activity> T open(Class<T> screen) {
		// setup() takes the activity through create, start, post-create, resume and visible, so
		// its views and list adapters are filled before the test looks them up.
		return Robolectric.buildActivity(screen, new Intent(app, screen)).setup().get();
	}

	static Intent started(Activity from) {
		// Each call removes the intent it returns from the shadow's queue and gives null once
		// nothing more was started.
		return shadowOf(from).getNextStartedActivity();
	}

	/** The tab lists the packages under their header; tapping one opens the select screen for it. */
	@Test
	public void rechargeTabListsPackagesAndWaysToPay() {
		ChargeNewActivity tab = open(ChargeNewActivity.class);
		ExpandableListView list = (ExpandableListView) tab.findViewById(R.id.lv_charge_item);
		// Group 2 is expected to hold three packages, which pins down the package list as the
		// adapter builds it.
		assertEquals(3, list.getExpandableListAdapter().getChildrenCount(2));
		assertEquals("充50打50天", tab.chargeAdapter.getPayItem(2, 1).getTitle());
		// A click on an expandable list needs the flat row index, so the packed position of group
		// 2, child 1 is converted into the row the view actually shows.
		list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(2, 1)), 0);
		Intent select = started(tab);
		assertEquals(ChargeNewSelectActivity.class.getName(), select.getComponent().getClassName());
		// The chosen package reaches the select screen as a serializable extra, here the 50-unit
		// one whose title is checked above.
		assertEquals(50.0, ((PayItem) select.getSerializableExtra("payItem")).getMoney(), 0);
	}

	/** Each way-to-pay row opens what it shows: a card's entry, Alipay, a quick package. */
	@Test
	public void tabRowsOpenTheirOwnWayToPay() {
		// The plug-in has to be installed first, because without it the Alipay row only asks for
		// it (see RechargeTest) instead of opening AlipyActivity.
		SecurePayPlugin.install(app);
		ChargeNewActivity tab = open(ChargeNewActivity.class);
		tab.findViewById(R.id.ll_scrollview_detail_unicom).performClick();
		// Each started() call consumes the launch of the click just before it, so the three checks
		// read the three launches in turn.
		assertEquals(app.getString(R.string.charge_type_nineCardf), started(tab).getStringExtra("charge_title"));
		tab.findViewById(R.id.ll_scrollview_detail_meituan).performClick();
		assertEquals(AlipyActivity.class.getName(), started(tab).getComponent().getClassName());
		tab.findViewById(R.id.rl_charge_new_wapsite).performClick();
		// The wap-site row is expected to start a quick package of 100.
		assertEquals(100.0, ((PayItem) started(tab).getSerializableExtra("payItem")).getMoney(), 0);
	}

	/** The routed card entry refuses an empty card number with its message. */
	@Test
	public void simpleEntryRefusesAnEmptyCardNumber() {
		SimpleChargeEntryActivity entry = open(SimpleChargeEntryActivity.class);
		entry.findViewById(R.id.chargeEntrySubmit).performClick();
		assertEquals(app.getString(R.string.charge_entry_input), ShadowToast.getTextOfLatestToast());
		// Null means the refusal started no screen at all.
		assertEquals(null, started(entry));
	}

	/** The SDK tab's web row opens the web recharge page for this user (uid, t=1, deflated and Base64). */
	@Test
	public void sdkTabOpensTheWebRechargePage() {
		ChargeActivity tab = open(ChargeActivity.class);
		View more = tab.findViewById(R.id.charge_more_layout);
		// This row reacts to a touch sequence rather than to performClick, so a down and an up
		// event at the same point are dispatched.
		more.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
		more.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
		// Idling the main looper runs whatever the touch posted before the started intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		// The expected URL is the configured wap prefix followed by the request encoded by the
		// select screen's own helper, carrying the uid set in setUp.
		assertEquals(app.getString(R.string.config_chargeWapUrl)
				+ ChargeNewSelectActivity.encodeRequest("{\"uid\":\"1234567\",\"t\":\"1\"}"), started(tab).getDataString());
	}
}
