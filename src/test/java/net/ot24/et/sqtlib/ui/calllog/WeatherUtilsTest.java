/*
 * Checks WeatherUtils' lookups under the real application class, so its resources resolve. A
 * weather code maps to a name, code 0 gives an empty string rather than failing, and getWeekName
 * counts forward from a given date by a day offset.
 */
package net.ot24.et.sqtlib.ui.calllog;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import net.ot24.et.EtApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The settings tab's weather strip names a day's weather code (its table was empty). */
@RunWith(RobolectricTestRunner.class)
@Config(application = EtApplication.class)
public class WeatherUtilsTest {

	@Test
	public void namesTheWeatherCodeAndTheWeekday() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		assertEquals("小雨", WeatherUtils.getDayName(app, 8));
		assertEquals("", WeatherUtils.getDayName(app, 0));
		// 2024-05-06 is a Monday; the next day is named in the second style
		assertEquals("星期二", WeatherUtils.getWeekName(app, WeatherType.type2, "2024-05-06", 1));
	}
}
