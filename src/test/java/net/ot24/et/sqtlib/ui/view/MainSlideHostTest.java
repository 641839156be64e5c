/*
 * Inflates the main layout into a bare activity and fills its MainSlideHost with four plain text
 * tabs. It then checks that switching tabs starts an animation on the marker view. The marker's
 * animation is cleared first, so the final assertion can pass only if setCurrentTab starts a new
 * one.
 */
package net.ot24.et.sqtlib.ui.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import net.ot24.et.EtApplication;
import net.ot24.et.sqtlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Switching tabs slides the marker under the tab bar. */
@RunWith(RobolectricTestRunner.class)
@Config(application = EtApplication.class)
public class MainSlideHostTest {

	@Test
	public void switchingTabsStartsTheMarkerAnimation() {
		final Activity activity = Robolectric.setupActivity(Activity.class);
		activity.setContentView(R.layout.activity_main);
		MainSlideHost host = (MainSlideHost) activity.findViewById(android.R.id.tabhost);
		// A TabHost found by id outside a TabActivity needs setup before addTab.
		host.setup();
		for (String tag : new String[]{"DIAL", "CONTACT", "RECHARGE", "SETTING"}) {
			host.addTab(host.newTabSpec(tag).setIndicator(tag).setContent(new TabHost.TabContentFactory() {
				public View createTabContent(String tag) { return new TextView(activity); }
			}));
		}
		View marker = activity.findViewById(R.id.main_tab_animation);
		marker.clearAnimation();
		assertNull(marker.getAnimation());

		// Index 2 differs from the current tab, which addTab set to the first one, so this is a
		// real switch.
		host.setCurrentTab(2);
		assertNotNull(marker.getAnimation());
	}
}
