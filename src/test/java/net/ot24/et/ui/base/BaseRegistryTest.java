package net.ot24.et.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** An SDK screen is swapped for the app's own, with the caller's extras of that start only. */
@RunWith(RobolectricTestRunner.class)
@Config(application = net.ot24.et.EtApplication.class)
public class BaseRegistryTest {

	static class SdkScreen extends Activity { }
	static class AppScreen extends Activity { }

	@Test
	public void routeSwapsTheScreenAndKeepsEachStartsOwnExtras() {
		Map<Class, Object> routes = new HashMap<Class, Object>();
		routes.put(SdkScreen.class, AppScreen.class);
		BaseRegistry.getInstance().init(RuntimeEnvironment.getApplication(), routes);

		Intent first = BaseRegistry.getInstance().resolveIntent(
				new Intent(RuntimeEnvironment.getApplication(), SdkScreen.class).putExtra("what", "1"));
		assertEquals(AppScreen.class.getName(), first.getComponent().getClassName());
		assertEquals("1", first.getStringExtra("what"));

		Intent second = BaseRegistry.getInstance().resolveIntent(
				new Intent(RuntimeEnvironment.getApplication(), SdkScreen.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		assertFalse(second.hasExtra("what"));
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, second.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
	}
}
