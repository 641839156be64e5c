package net.ot24.et.ui.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import net.ot24.et.EtSdkManager;
import net.ot24.et.log.LogChannel;
import net.ot24.et.log.LogWriter;
import net.ot24.et.policy.NetworkPolicy;
import net.ot24.et.utils.ResourceIds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

/** The secret codes of the debug channel: log screen, log overlay and measuring ruler. */
@RunWith(RobolectricTestRunner.class)
public class DebugToolsTest {

	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
	}

	private static void dial(String code) {
		EtSdkManager.accountManager.dispatch(code, NetworkPolicy.values()[0], true);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private List<View> windows() {
		WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
		return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
	}

	/** The log screens stay open after a test: closing them, as onDestroy does, stops their log listener. */
	@After
	public void closeLogScreen() {
		LogWriter.setListener(null);
	}

	@Test
	public void star8888OpensTheLogScreenWhereATapFiltersAndALongPressClears() {
		LogWriter.log(LogChannel.Http, "http line");
		LogWriter.log(LogChannel.Call, "call line");
		dial("*8888");
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(DebugActivity.class.getName(), started.getComponent().getClassName());

		DebugActivity screen = Robolectric.buildActivity(DebugActivity.class, started).setup().get();
		ViewGroup buttons = (ViewGroup) screen.findViewById(ResourceIds.getViewId("debug_LinearLayout_buttons"));
		TextView log = (TextView) screen.findViewById(ResourceIds.getViewId("debug_log"));
		assertTrue(log.getText().toString().contains("call line"));

		buttons.getChildAt(1 + LogChannel.Http.ordinal()).performClick();
		assertTrue(log.getText().toString().contains("http line"));
		assertFalse(log.getText().toString().contains("call line"));

		buttons.getChildAt(1 + LogChannel.Http.ordinal()).performLongClick();
		assertEquals("", log.getText().toString());
		assertFalse(LogWriter.getLogText(LogChannel.Http).contains("http line"));
		assertEquals(app.getString(ResourceIds.getStringId("debug_clear")), ShadowToast.getTextOfLatestToast());
	}

	/** With "All" selected, new lines of every channel show as they come (E19). */
	@Test
	public void allShowsNewLinesOfEveryChannel() {
		DebugActivity screen = Robolectric.buildActivity(DebugActivity.class).setup().get();
		ViewGroup buttons = (ViewGroup) screen.findViewById(ResourceIds.getViewId("debug_LinearLayout_buttons"));
		buttons.getChildAt(0).performClick();

		LogWriter.log(LogChannel.Push, "push arrived");
		shadowOf(Looper.getMainLooper()).idle();

		TextView log = (TextView) screen.findViewById(ResourceIds.getViewId("debug_log"));
		assertTrue(log.getText().toString().contains("push arrived"));
	}

	@Test
	public void star6789ShowsTheLogOverlayWithScreenTimingsAndStar9876RemovesIt() {
		dial("*6789");
		assertEquals(1, windows().size());
		TextView overlay = (TextView) windows().get(0);

		DebugLogger.getInstance().appendLine("拨号");
		shadowOf(Looper.getMainLooper()).idle();
		String shown = overlay.getText().toString();
		assertTrue(shown, shown.startsWith("拨号 +") && shown.contains("开始调试"));

		dial("*9876");
		assertTrue(windows().isEmpty());
	}

	@Test
	public void star5555ShowsTheRulerAndStar6666RemovesIt() {
		dial("*5555");
		assertEquals(1, windows().size());
		View ruler = windows().get(0);
		// its rotate button moves the bar from the top edge to the right one, where it stands upright
		ReflectionHelpers.setStaticField(OverlayWindows.class, "rotation", RelativeLayout.ALIGN_PARENT_TOP);
		ruler.findViewById(ResourceIds.getViewId("measuretool_control_rotate")).performClick();
		ViewGroup.LayoutParams bar = ruler.findViewById(ResourceIds.getViewId("measuretool_control_bar")).getLayoutParams();
		assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, bar.width);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, bar.height);

		dial("*6666");
		assertTrue(windows().isEmpty());
	}
}
