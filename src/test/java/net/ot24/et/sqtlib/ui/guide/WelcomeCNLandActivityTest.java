/*
 * Starts the guide through the GuideManager singleton from a bare Activity, then builds
 * WelcomeCNLandActivity from the intent that start produced. It checks that the pager holds the
 * adapter's two pages plus one more, with two indicator children. The button on page 0 selects
 * page 1 through GuideManager, and a click on page 1 finishes the guide. The destroy callback, set
 * on the singleton before start, flips closed once the activity is actually destroyed.
 */
package net.ot24.et.sqtlib.ui.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;

import net.ot24.et.EtApplication;
import net.ot24.et.EtSdkManager;
import net.ot24.et.log.AppLogger;
import net.ot24.et.robo.Screens;
import net.ot24.et.sqtlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The guide pager: one page per adapter item plus a see-through last page; the last real page closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = EtApplication.class)
public class WelcomeCNLandActivityTest {

	/**
	 * Set only by the destroy callback, and read after the controller destroys the guide.
	 */
	boolean closed;

	/** Two guide pages whose button goes to the next page, as the main screen's guide adapters do. */
	static class Pages extends BaseAdapter {
		final Activity activity;
		Pages(Activity activity) { this.activity = activity; }
		public int getCount() { return 2; }
		public Object getItem(int position) { return position; }
		public long getItemId(int position) { return position; }
		public View getView(final int position, View convertView, ViewGroup parent) {
			View page = LayoutInflater.from(activity).inflate(R.layout.view_guide, null);
			page.findViewById(R.id.guide_button).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) { GuideManager.getInstance().selectPage(position + 1); }
			});
			return page;
		}
	}

	@Test
	public void guidePagesAdvanceAndTheLastPageClosesTheGuide() {
		EtSdkManager.init(RuntimeEnvironment.getApplication());
		EtSdkManager.setDeviceInfoProvider(AppLogger.getInstance(RuntimeEnvironment.getApplication()));
		Screens.frontTask(RuntimeEnvironment.getApplication());
		Activity main = Robolectric.setupActivity(Activity.class);
		GuideManager.getInstance().setDestroyCallback(new OnDestroyCallback() {
			public void onDestroy() { closed = true; }
		});
		GuideManager.getInstance().start(main, new Pages(main), R.drawable.guide_focus, R.drawable.guide_default);

		// The guide intent is replayed through a controller so the test can later drive its pause,
		// stop and destroy.
		Intent started = shadowOf(main).getNextStartedActivity();
		ActivityController<WelcomeCNLandActivity> guide = Robolectric.buildActivity(WelcomeCNLandActivity.class, started).setup();
		ViewPager pager = (ViewPager) guide.get().findViewById(R.id.welcome_cn_land_viewpager);
		// 3 is the adapter's 2 pages plus the extra last page; the indicator layout has one child
		// per adapter page.
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(2, ((LinearLayout) guide.get().findViewById(R.id.welcome_cn_land_LinearLayout)).getChildCount());

		((Button) pager.getChildAt(0).findViewById(R.id.guide_button)).performClick();
		// Idling the main looper lets the page change land before getCurrentItem is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, pager.getCurrentItem());

		// a tap on the last real page closes the guide, and the main screen hears of it
		pager.getChildAt(1).performClick();
		assertTrue(guide.get().isFinishing());
		// isFinishing only marks the finish; the callback runs when the controller takes the
		// activity through destroy, which is why closed is checked after this.
		guide.pause().stop().destroy();
		assertTrue(closed);
	}
}
