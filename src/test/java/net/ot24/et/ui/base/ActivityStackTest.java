/*
 * Registers an activity of a subclass with the ActivityStack singleton and checks that looking up
 * either its own class or its superclass returns that same instance. It unregisters the activity
 * at the end, since the stack outlives the test.
 */
package net.ot24.et.ui.base;

import static org.junit.Assert.assertSame;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A screen the app replaces with its own subclass is still found under the SDK's class. */
@RunWith(RobolectricTestRunner.class)
@Config(application = net.ot24.et.EtApplication.class)
public class ActivityStackTest {

	public static class SdkMain extends Activity { }
	public static class AppMain extends SdkMain { }

	@Test
	public void theRunningSubclassIsFoundUnderTheSdkClass() {
		// The activity is only created, not started; it is registered by hand.
		AppMain running = Robolectric.buildActivity(AppMain.class).get();
		ActivityStack.getInstance().register(running);

		assertSame(running, ActivityStack.getInstance().getActivity(SdkMain.class));
		assertSame(running, ActivityStack.getInstance().getActivity(AppMain.class));
		ActivityStack.getInstance().unregister(running);
	}
}
