package net.ot24.et.sqtlib.ui.contact;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.ot24.et.EtApplication;
import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.request.StubServer;
import net.ot24.et.logic.entity.Msg;
import net.ot24.et.sqtlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The customer-service chat, opened from the contacts tab's header. */
@RunWith(RobolectricTestRunner.class)
@Config(application = EtApplication.class)
public class CustomerActivityTest extends ContactScreens {

	static void send(CustomerActivity chat, String text) throws InterruptedException {
		((EditText) chat.findViewById(R.id.et_sendmessage)).setText(text);
		chat.findViewById(R.id.btn_send).performClick();
		Msg sent = (Msg) chat.adapter.getItem(chat.adapter.getCount() - 1);
		assertEquals(text, sent.getBody());
		for (int i = 0; i < 300 && sent.getStatus() != 0; i++) {
			idle();
		}
		assertEquals(0, sent.getStatus());
	}

	@Test
	public void chatWithCustomerService() throws Exception {
		server().register();
		// another user's unread message, kept on this phone
		Msg other = new Msg("1", "客服", "别人的消息", "1", "2024-1-1 10:00:00", "", "0", "service", "99999");
		other.setUid("99999");
		EtSdkManager.messageHandler.save(other);
		startStore();
		ContactActivity tab = Robolectric.buildActivity(ContactActivity.class).setup().get();

		tab.findViewById(R.id.head_relative).performClick();
		CustomerActivity chat = Robolectric.buildActivity(CustomerActivity.class, shadowOf(tab).getNextStartedActivity()).setup().get();
		send(chat, "你好");
		StubServer.op("reply?uid=" + AppSettings.getUid() + "&text=" + URLEncoder.encode("您好，请讲", "UTF-8"));
		// the next request brings the reply
		send(chat, "我要充值");

		chat = Robolectric.buildActivity(CustomerActivity.class).setup().get();
		// after the welcome notice: the user's messages with the reply between them (a read report that
		// overlaps the send's reply may bring the reply a second time: it counts once)
		Map<String, Msg> shown = new LinkedHashMap<String, Msg>();
		for (int i = 0; i < chat.adapter.getCount(); i++) {
			Msg m = (Msg) chat.adapter.getItem(i);
			shown.putIfAbsent(m.getBody(), m);
		}
		assertEquals(Arrays.asList("你好", "您好，请讲", "我要充值"), new ArrayList<String>(shown.keySet()).subList(1, 4));
		// the reply on the service's side
		assertEquals(null, shown.get("您好，请讲").getFrom());
		// read now, and only this user's messages
		for (Msg m : (List<Msg>) EtSdkManager.messageHandler.findAll(Msg.class)) {
			assertEquals(m.getBody(), m.getUid().equals("99999") ? "0" : "1", m.getIsRead());
		}
	}
}
