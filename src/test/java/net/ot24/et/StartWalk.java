/*
 * Drives the app in a Robolectric sandbox the way a user would and saves a screenshot of each
 * screen it reaches. The helpers build on each other: open builds and sets up an activity from an
 * explicit intent, next polls for the intent a screen starts, settle lets the looper and the wall
 * clock move together, and shot saves an image under a running number. The walk only works in this
 * order: the guide is found on the main screen after it settles, the screen opened after the guide
 * is read from main's queue of started activities, and the tabs are visited last on the main
 * activity, which is still alive. A failing tab is recorded and the walk goes on, so every tab
 * gets its screenshot before the final assertion.
 */
package net.ot24.et;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TabHost;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import net.ot24.et.robo.ChildActivities;
import net.ot24.et.robo.NoSdkSandbox;
import net.ot24.et.robo.RealTabHost;
import net.ot24.et.robo.RealTabSpec;
import net.ot24.et.robo.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, outside the test run (stubs/start.sh runs it: mvn -q test -Dtest=StartWalk): the
 * Application from the manifest, then the launcher, as Android starts them; then it walks what a
 * person sees from there: the welcome screen, the main screen, the first-run guide (closed from its
 * last page), the screen the main screen opens next (registration when no account is stored) and
 * each tab of the main screen. Each screen is saved as target/screens/NN-name.png. The app's requests
 * go to the replacement API server (the one stubs/start.sh runs, or one started here).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {RealTabHost.class, RealTabSpec.class, NoSdkSandbox.class, ChildActivities.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartWalk {

	// Counts screenshots taken so far; shot raises it before it builds the file name, so the first
	// file is numbered 01.
	int shots;

	/** Lets the app's timers, server replies and posted work run for about ms milliseconds. */
	static void settle(long ms) throws InterruptedException {
		// the app's clock moves with the wall clock, so its delayed work runs as on a device
		for (long t = 0; t < ms; t += 50) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(50);
		}
		// The last idle runs whatever is already due and does not move the clock. For example,
		// settle(120) runs three 50 ms steps, which is about 150 ms in all.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static ActivityController<? extends Activity> open(Intent intent) throws ClassNotFoundException {
		// The intent must name a component. asSubclass throws if that class is not an Activity,
		// and setup takes the activity through create, start, resume and visible.
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(screen, intent).setup();
	}

	/** The next screen this one starts, waiting up to ms for it. */
	static Intent next(Activity from, long ms) throws InterruptedException {
		for (long t = 0; t < ms; t += 50) {
			// getNextStartedActivity removes the intent from the queue, so each started screen is
			// returned only once; intents without a component are removed and skipped.
			Intent started = shadowOf(from).getNextStartedActivity();
			if (started != null && started.getComponent() != null) {
				return started;
			}
			settle(50);
		}
		throw new AssertionError(from.getClass().getSimpleName() + " opened no screen");
	}

	void shot(Activity screen, String name) throws Exception {
		shots++;
		// %02d pads the count to two digits: the second shot, named "guide", becomes 02-guide.
		String file = String.format("%02d-%s", shots, name);
		Screens.shot(screen, file);
		System.out.println("screen: target/screens/" + file + ".png  (" + screen.getClass().getName() + ")");
	}

	@Test
	public void walk() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		System.out.println("application: " + app.getClass().getName());
		Screens.device(app, "13800138000");

		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(launch, 0);
		// Takes the first launcher activity the package manager returns; get(0) throws if the
		// manifest declares none.
		launch.setClassName(app, launchers.get(0).activityInfo.name);
		Activity welcome = open(launch).get();
		shot(welcome, "welcome");

		// the welcome screen moves on by itself (700 ms, 2 s without an account)
		ActivityController<? extends Activity> mainController = open(next(welcome, 5000));
		Activity main = mainController.get();
		settle(500);

		// the first-run guide, over the main screen
		Intent guideIntent = next(main, 3000);
		ActivityController<? extends Activity> guide = open(guideIntent);
		settle(300);
		shot(guide.get(), "guide");
		ViewGroup pager = (ViewGroup) guide.get().findViewById(
				guide.get().getResources().getIdentifier("welcome_cn_land_viewpager", "id", app.getPackageName()));
		// The last page is taken to be the highest-indexed pager child that has a click listener;
		// if no child has one, lastPage stays 0 and the first page is clicked.
		int lastPage = 0;
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).hasOnClickListeners()) {
				lastPage = i;
			}
		}
		pager.getChildAt(lastPage).performClick();
		// The guide is taken down through its controller so its lifecycle has ended before the
		// main screen is settled again.
		guide.pause().stop().destroy();
		settle(2000);

		// what the main screen opens once the guide is closed (registration without an account)
		Intent after = shadowOf(main).getNextStartedActivity();
		if (after != null && after.getComponent() != null) {
			ActivityController<? extends Activity> screen = open(after);
			settle(1000);
			shot(screen.get(), screen.get().getClass().getSimpleName());
			screen.get().finish();
			screen.pause().stop().destroy();
			settle(300);
		}

		TabHost tabs = (TabHost) main.findViewById(android.R.id.tabhost);
		List<String> failed = new ArrayList<String>();
		for (int i = 0; i < tabs.getTabWidget().getTabCount(); i++) {
			try {
				tabs.setCurrentTab(i);
				settle(1000);
				// The file name ends with the tab's tag in lower case.
				shot(main, "main-" + tabs.getCurrentTabTag().toLowerCase());
			} catch (RuntimeException e) {
				// a tab whose screen fails to open is reported, and the walk goes on to the next
				e.printStackTrace();
				failed.add("tab " + i + ": " + e);
			}
		}
		System.out.println("walk done: " + shots + " screens" + (failed.isEmpty() ? "" : "; failed: " + failed));
		// On failure, the message lists every tab that threw.
		assertTrue(failed.toString(), failed.isEmpty());
	}
}
