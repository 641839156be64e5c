package net.ot24.et.sqtlib.ui.calllog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import net.ot24.et.EtApplication;
import net.ot24.et.EtSdkManager;
import net.ot24.et.db.DB;
import net.ot24.et.log.AppLogger;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.entity.Msg;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.setting.account.MessageCenterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The message centre lists the user's stored messages, newest first, and opens a link in one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = EtApplication.class)
public class MessageCenterTest {

	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		EtSdkManager.init(app);
		EtSdkManager.setDeviceInfoProvider(AppLogger.getInstance(app));
		EtSdkManager.setMessageHandler(DB.getInstance(app, "msgcenter_test", 1, null));
		AppSettings.setUid("20001");
		save("20001", "1", "资费调整", "<p>详见 <a href=\"http://www.app.example/fee\">说明</a></p>", "2024-05-02 10:00:00");
		save("20001", "0", "欢迎使用", "欢迎使用网络电话", "2024-05-01 09:00:00");
		save("20002", "0", "别人的消息", "不应显示", "2024-05-03 09:00:00");
	}

	private static void save(String uid, String type, String head, String body, String when) {
		Msg m = new Msg(head + when, head, body, type, when, "", "1", null, null);
		m.setUid(uid);
		EtSdkManager.messageHandler.save(m);
	}

	private static String title(ListView list, int i) {
		View row = list.getAdapter().getView(i, null, list);
		return ((TextView) row.findViewById(R.id.msg_declare_title)).getText().toString();
	}

	@Test
	public void listsTheUsersMessagesNewestFirstAndOpensALink() {
		MessageCenterActivity activity = Robolectric.setupActivity(MessageCenterActivity.class);
		ListView list = (ListView) activity.findViewById(R.id.msglistView);

		assertEquals(2, list.getAdapter().getCount());
		assertEquals(" 资费调整  2024-05-02 ", title(list, 0));
		assertEquals(" 欢迎使用  2024-05-01 ", title(list, 1));

		// tapping a read web message opens its body in the web view; a link in it goes to the browser
		list.performItemClick(null, 0, list.getAdapter().getItemId(0));
		View row = list.getAdapter().getView(0, null, list);
		LinearLayout body = (LinearLayout) row.findViewById(R.id.msg_declare_text_layout);
		assertEquals(View.VISIBLE, body.getVisibility());
		WebView web = (WebView) body.getChildAt(0);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("http://www.app.example/fee"));

		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.app.example/fee");
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("http://www.app.example/fee", opened.getDataString());
	}
}
