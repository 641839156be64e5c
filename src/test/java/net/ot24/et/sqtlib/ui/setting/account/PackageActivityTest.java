/*
 * Tests of My packages against StubServer. Each test registers an account and buys packages
 * directly through the stub's package endpoint. It then opens PackageActivity and polls the main
 * looper until the list or title is filled from the server. After showPages in setUp, s.pages is
 * where the test finds shown dialogs. That is how the cancel confirmation is reached: as the last
 * entry.
 */
package net.ot24.et.sqtlib.ui.setting.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.net.URL;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.request.StubServer;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.dialog.CustomAlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * My packages (PackageActivity) against the replacement server: package/get lists the packages bought
 * in the shop, package/cancel cancels one.
 */
@RunWith(RobolectricTestRunner.class)
public class PackageActivityTest {

	StubServer s;
	static Class<? extends Activity> screen = PackageActivity.class;

	@Before
	public void setUp() throws Exception {
		s = new StubServer();
		s.showPages();
	}

	static Activity open() {
		return Robolectric.buildActivity(screen).setup().get();
	}

	/**
	 * Polls up to 300 times, 20 ms apart (about 6 s), and returns quietly on timeout, leaving the
	 * following assertions to fail.
	 */
	static void idleUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	static void buy(String pid) throws Exception {
		// Opening the stream sends a GET to the stub with the current uid and package id; the body
		// is discarded.
		new Scanner(new URL("http://" + EtSdkManager.getServerUrl() + "/stub/package?uid=" + AppSettings.getUid() + "&pid=" + pid)
				.openStream()).close();
	}

	@Test
	public void listsTheBoughtPackagesAndCancelsOne() throws Exception {
		s.register();
		buy("1");
		buy("2");
		Activity activity = open();
		final ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.package_ExpandableListView);
		// The adapter is set only after the package/get reply, so its presence marks the list as
		// loaded.
		idleUntil(() -> list.getExpandableListAdapter() != null);
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		assertEquals(3, adapter.getGroupCount()); // the basic rate, then the two packages
		// A null convertView makes the adapter build a new group view.
		View basic = adapter.getGroupView(0, false, null, list); // its "end date" is a short text
		assertEquals("默认资费", ((TextView) basic.findViewById(R.id.view_package_name)).getText().toString());

		View first = adapter.getGroupView(1, false, null, list);
		assertEquals("包月 100 分钟", ((TextView) first.findViewById(R.id.view_package_name)).getText().toString());
		assertEquals("到期：", ((TextView) first.findViewById(R.id.view_package_group_date_pre)).getText().toString());
		assertEquals("正在使用：默认资费", ((TextView) activity.findViewById(R.id.package_title_name)).getText().toString());
		first.findViewById(R.id.view_package_del_img).performClick();
		// The delete button opens a confirmation, which is the most recently recorded page.
		CustomAlertDialog confirm = (CustomAlertDialog) s.pages.get(s.pages.size() - 1);
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// After package/cancel the list drops to the basic rate plus the one remaining package.
		idleUntil(() -> list.getExpandableListAdapter().getGroupCount() == 2);
		assertEquals(2, adapter.getGroupCount());
		assertEquals("套餐已退订", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withoutPackagesItSaysSo() throws Exception {
		s.register();
		Activity activity = open();
		final TextView title = (TextView) activity.findViewById(R.id.package_title_name);
		// The title stays empty until package/get replies, so any text means the reply was
		// handled.
		idleUntil(() -> title.getText().length() > 0);
		assertEquals("您还没有订购套餐", title.getText().toString());
	}
}
