/*
 * Four Robolectric tests of the settings screens against StubServer. Each registers an account
 * first and builds the activity. It then either polls the main looper for a change the server
 * drives, or clicks and reads the started intent from the shadow. The weather test seeds the stub
 * before the screen asks. The migration test stores the migrate flag before the screen is created,
 * so the dialog appears as it starts. Both offer tests expect TaskSouthActivity to be started for
 * a result.
 */
package net.ot24.et.sqtlib.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.net.URLEncoder;
import java.util.Date;

import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.request.StubServer;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.setting.other.MigrateActivity;
import net.ot24.et.sqtlib.ui.setting.other.TaskSouthActivity;
import net.ot24.et.ui.dialog.CustomAlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The settings grid (SettingNewActivity): today's weather for the user (weather/get), the offer-wall tile,
 * the migration the server asks for, and the old settings list's offer row.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsGridTest {

	static String text(SettingNewActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void weatherStripShowsTodaysWeatherFromTheServer() throws Exception {
		String num = new StubServer().register();
		// Seeds the stub for the registered num with a city, a current temperature of 8 and four
		// days; the city is URL-encoded because it is not ASCII.
		StubServer.op("weather?city=" + URLEncoder.encode("上海", "UTF-8") + "&now=8&days=1:2:9,2:3:10,3:4:11,4:5:12&num=" + num);
		SettingNewActivity grid = Robolectric.buildActivity(SettingNewActivity.class).setup().get();
		// The strip becomes visible only once the weather reply is handled, so this polls up to
		// 300 times, 20 ms apart.
		for (int i = 0; i < 300 && grid.weatherLayout.getVisibility() != View.VISIBLE; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertEquals(View.VISIBLE, grid.weatherLayout.getVisibility());
		// The current temperature 8 from the seed is shown with "℃" appended.
		assertEquals("8℃", text(grid, R.id.weather_temperature));
		assertEquals("上海", text(grid, R.id.weather_city));
		// Today's date is formatted here the same way, so the assertion holds on any day.
		assertEquals(DateFormat.format("MM/dd", new Date()).toString(), text(grid, R.id.weather_date));
	}

	@Test
	public void offerWallTileOpensTheTaskWall() throws Exception {
		new StubServer().register();
		SettingNewActivity grid = Robolectric.buildActivity(SettingNewActivity.class).setup().get();
		GridView tiles = (GridView) grid.findViewById(R.id.setting_gridView);
		// Checking the item name first makes sure position 5 is the offer-wall tile clicked next.
		assertEquals("软件试用", ((net.ot24.et.logic.entity.SqtSettingItem) tiles.getAdapter().getItem(5)).getmItemName());
		shadowOf(tiles).performItemClick(5);
		assertEquals(TaskSouthActivity.class.getName(), shadowOf(grid).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}

	@Test
	public void migrationTheServerAsksForOpensTheUpgradeMigration() throws Exception {
		StubServer server = new StubServer();
		server.appDialogs();
		server.register();
		AppSettings.setMigrate("1");
		SettingNewActivity grid = Robolectric.buildActivity(SettingNewActivity.class).setup().get();
		// The idle runs the posted work that shows the migration dialog, which then is the latest
		// dialog.
		shadowOf(Looper.getMainLooper()).idle();
		((CustomAlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent open = shadowOf(grid).getNextStartedActivity();
		assertEquals(MigrateActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("upgrade", open.getStringExtra("from"));
		// Once the migration opens, the stored flag is cleared to "".
		assertEquals("", AppSettings.getMigrate());
	}

	@Test
	public void offerRowOfTheOldSettingsListOpensTheTaskWall() throws Exception {
		new StubServer().register();
		SettingActivity list = Robolectric.buildActivity(SettingActivity.class).setup().get();
		View row = list.findViewById(R.id.mwall_layout);
		// The row is driven by a touch-down and touch-up at (1,1), 10 ms apart, rather than by
		// performClick.
		row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		row.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
		assertEquals(TaskSouthActivity.class.getName(), shadowOf(list).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}
}
