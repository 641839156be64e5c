package net.ot24.et.sqtlib.ui.contact;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import java.net.URLEncoder;
import java.util.List;

import net.ot24.et.EtApplication;
import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.db.AppSettings;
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
		operator("reply?uid=" + AppSettings.getUid() + "&text=" + URLEncoder.encode("您好，请讲", "UTF-8"));
		// the next request brings the reply
		send(chat, "我要充值");

		chat = Robolectric.buildActivity(CustomerActivity.class).setup().get();
		// after the welcome notice: the user's messages with the reply between them
		assertEquals(4, chat.adapter.getCount());
		Msg reply = (Msg) chat.adapter.getItem(2);
		assertEquals("您好，请讲", reply.getBody());
		// on the service's side
		assertEquals(null, reply.getFrom());
		assertEquals("我要充值", ((Msg) chat.adapter.getItem(3)).getBody());
		// read now, and only this user's messages
		for (Msg m : (List<Msg>) EtSdkManager.messageHandler.findAll(Msg.class)) {
			assertEquals(m.getBody(), m.getUid().equals("99999") ? "0" : "1", m.getIsRead());
		}
	}
}
