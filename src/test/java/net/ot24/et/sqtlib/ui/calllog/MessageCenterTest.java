/*
 * Tests the message centre screen against a real message database. The first test writes rows
 * straight into the store the activity reads through EtSdkManager.messageHandler, then checks that
 * only the current uid's rows are listed, newest first. The second test asks the stub server to
 * queue a reply and pulls it in with UserGetTask. It then opens that message from the list and
 * follows its link. Both lean on idleUntil, because loading and the detail fetch finish on later
 * looper turns.
 */
package net.ot24.et.sqtlib.ui.calllog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.net.URL;
import java.net.URLEncoder;
import java.util.function.BooleanSupplier;

import net.ot24.et.EtSdkManager;
import net.ot24.et.db.DB;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.entity.Msg;
import net.ot24.et.logic.request.SimpleListener;
import net.ot24.et.logic.request.StubServer;
import net.ot24.et.logic.request.UserGetTask;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.setting.account.MessageCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The message centre lists the user's messages and opens them; a link in a message goes to the browser. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Uses head plus time as the message id, so every call in a test makes a distinct row. The uid
	 * is set after construction, and that field decides which rows the centre shows.
	 */
	private static void save(String uid, String head, String when) {
		Msg m = new Msg(head + when, head, "正文", "0", when, "", "1", null, null);
		m.setUid(uid);
		EtSdkManager.messageHandler.save(m);
	}

	/**
	 * Adapter items are Msg objects, so the cast holds for any row of this list.
	 */
	private static String head(ListView list, int i) {
		return ((Msg) list.getAdapter().getItem(i)).getHead();
	}

	/**
	 * Polls at most 300 times, sleeping 20 ms each time, so it gives up after about 6 seconds
	 * without failing. The caller's next assertion then reports the failure. Each pass runs the
	 * main looper's pending tasks, so results posted from background work land.
	 */
	private static void idleUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	@Test
	public void listsOnlyTheUsersMessagesNewestFirst() {
		// A database named for this test keeps rows written by other tests out of the list.
		EtSdkManager.setMessageHandler(DB.getInstance(app, "msgcenter_test", 1, null));
		// The current uid is what the list filters on. With uid 20001, two of the three rows below
		// qualify.
		AppSettings.setUid("20001");
		save("20001", "欢迎使用", "2024-05-01 09:00:00");
		save("20001", "资费调整", "2024-05-02 10:00:00");
		// The other user's row is the newest. If filtering broke, it would lead the list and the
		// count would be 3, not 2.
		save("20002", "别人的消息", "2024-05-03 09:00:00");

		MessageCenterActivity activity = Robolectric.setupActivity(MessageCenterActivity.class);
		ListView list = (ListView) activity.findViewById(R.id.msglistView);
		assertEquals(2, list.getAdapter().getCount());
		// Passing a null convertView makes the adapter build a fresh row view. The title shows the
		// head and only the date part of the time, padded with spaces.
		TextView title = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.msg_declare_title);
		assertEquals(" 资费调整  2024-05-02 ", title.getText().toString());
		assertEquals("欢迎使用", head(list, 1));
	}

	/** An unread message is fetched (message/detail) when opened, stored as read, shown; its link opens. */
	@Test
	public void opensAnUnreadMessageFromTheServerAndItsLink() throws Exception {
		// Registers a fresh account on the stub, so AppSettings.getUid() below names a real user
		// there.
		StubServer server = new StubServer();
		server.register();
		String body = "<p>资费说明 <a href=\"http://www.app.example/fee\">详情</a></p>";
		// Queues a reply for that uid over plain HTTP. Its HTML body carries one link, which the
		// test later taps.
		new URL("http://" + EtSdkManager.getServerUrl() + "/stub/reply?uid=" + AppSettings.getUid() + "&text="
				+ URLEncoder.encode(body, "UTF-8")).openStream().close();
		final boolean[] done = { false };
		// The flag sits in an array so the listener can set it. onError does nothing, so a failed
		// fetch only shows up as idleUntil timing out.
		new UserGetTask(server.activity, false).start(new SimpleListener() {
			public void onComplete() { done[0] = true; }
			public void onError(String code, String title, String msg) { }
			public void onCancel() { }
		});
		idleUntil(() -> done[0]);

		MessageCenterActivity activity = Robolectric.setupActivity(MessageCenterActivity.class);
		ListView list = (ListView) activity.findViewById(R.id.msglistView);
		int row = 0;
		// Has no bound of its own: it relies on the fetched service message being somewhere in the
		// list.
		while (!"客服".equals(head(list, row))) {
			row++;
		}
		final Msg msg = (Msg) list.getAdapter().getItem(row);
		// The message comes from the server unread, so opening it must take the detail path.
		assertEquals("0", msg.getIsRead());
		// The test then polls the same Msg instance it got from the adapter. That works only
		// because opening updates that object in place.
		list.performItemClick(null, row, msg.get_id());
		idleUntil(() -> "1".equals(msg.getIsRead()));
		// Queries the database, not the object, so the read flag must also have been stored.
		assertEquals(1, EtSdkManager.messageHandler.findAllByWhere(Msg.class, "isread = '1' and head = '客服'").size());

		// A freshly built view of the opened row has its body layout expanded, with the WebView as
		// its first child.
		LinearLayout bodyLayout = (LinearLayout) list.getAdapter().getView(row, null, list).findViewById(R.id.msg_declare_text_layout);
		assertEquals(View.VISIBLE, bodyLayout.getVisibility());
		WebView web = (WebView) bodyLayout.getChildAt(0);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("http://www.app.example/fee"));
		// Calls the WebViewClient directly to stand in for a tap on the link. The app must answer
		// by starting an ACTION_VIEW activity for that address instead of loading it in place.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.app.example/fee");
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("http://www.app.example/fee", opened.getDataString());
	}
}
