/*
 * Runs the customer-service chat through the real main screen. The main screen registers a new
 * number, and the contacts tab's header starts CustomerActivity. send waits for each message to be
 * accepted. Replies are queued on the stub server and arrive with the next request, so each reply
 * is followed by another send. The test then reopens the chat to check history and read flags, and
 * finally destroys the main screen to check that replies still arrive without it.
 */
package net.ot24.et.sqtlib.ui.contact;

import static net.ot24.et.sqtlib.ui.login.LoginFixture.newNumber;
import static net.ot24.et.logic.request.StubServer.op;
import static net.ot24.et.sqtlib.ui.login.LoginFixture.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.EditText;
import android.widget.TabHost;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.entity.Msg;
import net.ot24.et.logic.request.MessageLogListener;
import net.ot24.et.logic.request.MessageLogTask;
import net.ot24.et.robo.ChildActivities;
import net.ot24.et.robo.NoSdkSandbox;
import net.ot24.et.robo.RealTabHost;
import net.ot24.et.robo.RealTabSpec;
import net.ot24.et.robo.Screens;
import net.ot24.et.sqtlib.R;
import net.ot24.et.zhongletong.ui.SimpleMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The customer-service chat, opened from the contacts tab's header, at the app's start (MyApplication). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabSpec.class, NoSdkSandbox.class, ChildActivities.class})
public class CustomerActivityTest {

	// Types and sends text, then takes the adapter's last item as the message just sent.
	static void send(CustomerActivity chat, String text) throws InterruptedException {
		((EditText) chat.findViewById(R.id.et_sendmessage)).setText(text);
		chat.findViewById(R.id.btn_send).performClick();
		Msg sent = (Msg) chat.adapter.getItem(chat.adapter.getCount() - 1);
		assertEquals(text, sent.getBody());
		// Polls up to 300 times in 20 ms steps until the message status is 0. The extra 200 ms
		// settle lets any reply that came with the request be added.
		for (int i = 0; i < 300 && sent.getStatus() != 0; i++) {
			settle(20);
		}
		assertEquals(0, sent.getStatus());
		settle(200);
	}

	@Test
	public void aReplyShowsInTheOpenChatAndIsReadOnTheServer() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// A new number makes the main screen register a new account, not reuse one.
		Screens.device(app, newNumber());
		AppSettings.resetAccount();
		AppSettings.setShowGuide(false);
		// none of the screens that earlier tests left open
		((Map<?, ?>) ReflectionHelpers.getField(EtSdkManager.activityStack, "activityByClass")).clear();
		// another user's unread message, kept on this phone
		Msg other = new Msg("1", "客服", "别人的消息", "1", "2024-1-1 10:00:00", "", "0", "service", "99999");
		other.setUid("99999");
		EtSdkManager.messageHandler.save(other);
		// the main screen registers the phone's number, then the contacts tab's header opens the chat
		ActivityController<SimpleMainActivity> main = Robolectric.buildActivity(SimpleMainActivity.class).setup();
		// Registration is done once a uid is stored. This waits up to 100 settles of 100 ms.
		for (int i = 0; i < 100 && AppSettings.getUid().isEmpty(); i++) {
			settle(100);
		}
		((TabHost) main.get().findViewById(android.R.id.tabhost)).setCurrentTabByTag("CONTACT");
		main.get().getLocalActivityManager().getActivity("CONTACT").findViewById(R.id.head_relative).performClick();
		// The chat is built from the intent the header click started.
		CustomerActivity chat = Robolectric.buildActivity(CustomerActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

		send(chat, "你好");
		op("reply?uid=" + AppSettings.getUid() + "&text=" + URLEncoder.encode("您好，请讲", "UTF-8"));
		// the next request brings the reply: it shows in the open chat, on the service's side
		send(chat, "我要充值");
		Msg reply = (Msg) chat.adapter.getItem(chat.adapter.getCount() - 1);
		assertEquals("您好，请讲", reply.getBody());
		// A null sender marks the service's side of the conversation.
		assertEquals(null, reply.getFrom());
		// and it is read on the server
		final List<Msg> log = new ArrayList<Msg>();
		// MessageLogTask is given a Msg with only its msgid set, as the newest known message.
		Msg newest = new Msg();
		newest.setMsgid("999999");
		new MessageLogTask(chat, newest, false).start(new MessageLogListener() {
			public void onLogsLoaded(List<Msg> messages) { log.addAll(messages); }
			public void onError(String code, String title, String message) { }
			public void onCancel() { }
		});
		for (int i = 0; i < 300 && log.isEmpty(); i++) {
			settle(20);
		}
		// Index 1 follows the first message sent, which holds index 0.
		assertEquals("您好，请讲", log.get(1).getBody());
		assertEquals("1", log.get(1).getIsRead());

		// opened again: the reply between the user's messages (a read report that overlaps a send's reply
		// may bring a message twice: it counts once)
		chat = Robolectric.buildActivity(CustomerActivity.class).setup().get();
		List<String> mine = Arrays.asList("你好", "您好，请讲", "我要充值");
		// A set collapses duplicates, and retainAll drops every other line while keeping the order
		// first seen.
		Set<String> shown = new LinkedHashSet<String>();
		for (int i = 0; i < chat.adapter.getCount(); i++) {
			shown.add(((Msg) chat.adapter.getItem(i)).getBody());
		}
		shown.retainAll(mine);
		assertEquals(mine, new ArrayList<String>(shown));
		// read, and only this user's messages
		for (Msg m : (List<Msg>) EtSdkManager.messageHandler.findAll(Msg.class)) {
			// The message body is used as the assertion's label, so a failure names the row.
			assertEquals(m.getBody(), m.getUid().equals("99999") ? "0" : "1", m.getIsRead());
		}
		// the user leaves the app: its call services let go of the main screen
		main.pause().stop().destroy();

		// the chat opened again with the main screen gone, as from a notice: a reply still shows
		chat = Robolectric.buildActivity(CustomerActivity.class).setup().get();
		op("reply?uid=" + AppSettings.getUid() + "&text=" + URLEncoder.encode("请稍等", "UTF-8"));
		send(chat, "在吗");
		assertEquals("请稍等", ((Msg) chat.adapter.getItem(chat.adapter.getCount() - 1)).getBody());
	}
}
