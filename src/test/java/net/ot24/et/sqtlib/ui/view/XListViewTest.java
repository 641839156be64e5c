/*
 * Feeds synthetic touch events to an XListView of two items and counts the listener's loadMore
 * calls. A pull goes down at y 10, moves to 200 and then 400, and lifts at 400, a 390-pixel drag.
 * The refreshing flag must be cleared with stopRefresh and stopLoadMore before another pull can
 * load.
 */
package net.ot24.et.sqtlib.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;

import net.ot24.et.EtApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Pulling the list down at its top and letting go loads earlier items, once until the load ends. */
@RunWith(RobolectricTestRunner.class)
@Config(application = EtApplication.class)
public class XListViewTest {

	int loads;

	/**
	 * Each event uses the same down and event time and a fixed x of 10; only y varies.
	 */
	private static void touch(XListView list, int action, float y) {
		long now = SystemClock.uptimeMillis();
		list.onTouchEvent(MotionEvent.obtain(now, now, action, 10, y, 0));
	}

	private static void pull(XListView list) {
		touch(list, MotionEvent.ACTION_DOWN, 10);
		touch(list, MotionEvent.ACTION_MOVE, 200);
		touch(list, MotionEvent.ACTION_MOVE, 400);
		touch(list, MotionEvent.ACTION_UP, 400);
	}

	@Test
	public void pullingDownLoadsMoreOnce() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		XListView list = new XListView(activity);
		activity.setContentView(list);
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new String[]{"a", "b"}));
		list.setXListViewListener(new XListViewListener() {
			public void loadMore() { loads++; }
			public void onListIdle() { }
		});

		pull(list);
		assertEquals(1, loads);
		// The list stays in its refreshing state after the first load starts.
		assertTrue(list.refreshing);

		// a second pull while loading asks for nothing
		pull(list);
		assertEquals(1, loads);

		// Ending the load clears refreshing, so the next pull raises the count to 2.
		list.stopRefresh();
		list.stopLoadMore();
		assertFalse(list.refreshing);
		pull(list);
		assertEquals(2, loads);
	}
}
