/*
 * Runs each request family through the app's own task classes against a fresh StubServer, checking
 * both the Recorder callback and the stored result. The families are registration and login,
 * recharge, call-back and SIP calls, customer-service messages, feedback, password change and
 * recovery, and automatic registration from the SIM number. Most tests register first and wait for
 * the single callback with await(r). op sends control requests to the stub server to mark
 * payments, add replies, or read placed calls and sent SMS.
 */
package net.ot24.et.logic.request;

import static net.ot24.et.logic.request.StubServer.await;
import static net.ot24.et.logic.request.StubServer.op;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.LinkedHashMap;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.call.model.CallInfo2;
import net.ot24.et.logic.call.model.CallState;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.entity.Msg;
import net.ot24.et.logic.entity.MsgSend;
import net.ot24.et.logic.entity.User;
import net.ot24.et.logic.friend.RegisterListener;
import net.ot24.et.logic.friend.RegisterManager;
import net.ot24.et.sqtlib.b.FindPasswordRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each request family, through the app's own task classes, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class ServerRequestsTest {

	StubServer s;

	@Before
	public void setUp() throws Exception {
		s = new StubServer();
	}

	@Test
	public void registrationLogsInWithTheVerifiedNumber() throws Exception {
		String num = s.register();
		User user = User.getFromDB();
		assertEquals(num, user.getPhone());
		assertEquals(num, AppSettings.getLoginNum());
		assertEquals("false", AppSettings.getIdExit());
	}

	@Test
	public void handLoginChecksThePasswordAndAutoLoginUsesTheStoredOne() throws Exception {
		String num = s.register();
		String pwd = AppSettings.getPwd();
		s.logout();
		Recorder r = new Recorder();
		// A password different from the stored one: 000002 when the stored one is 000001,
		// otherwise 000001.
		new HandLoginTask(s.activity, "CN", num, "000001".equals(pwd) ? "000002" : "000001").start(r);
		await(r);
		assertEquals("error:402:账号或密码错误:账号或密码错误", r.result);

		r = new Recorder();
		new HandLoginTask(s.activity, "CN", num, pwd).start(r);
		await(r);
		assertEquals("login:登录成功", r.result);
		r = new Recorder();
		// AutoLoginTask takes no password; it must succeed with what the hand login left stored.
		new AutoLoginTask(s.activity).start(r);
		await(r);
		assertEquals("login:登录成功", r.result);
		assertEquals(num, User.getFromDB().getPhone());
	}

	@Test
	public void rechargeStaysUnpaidUntilTheBillingSideSaysPaid() throws Exception {
		s.register();
		Recorder r = new Recorder();
		new UserGetTask(s.activity, false).start(r);
		await(r);
		assertEquals("5.00", User.getFromDB().getBalance());

		r = new Recorder();
		new AlipayPayRequest(s.activity, "10").start(r);
		await(r);
		// The pay info is Base64 text; after decoding, the regex keeps only the quoted
		// out_trade_no value, so text holding out_trade_no="A1" gives A1.
		String order = new String(android.util.Base64.decode(r.result.substring("pay:".length()), 0)).replaceAll(".*out_trade_no=\"(\\w+)\".*", "$1");
		r = new Recorder();
		new UserGetTask(s.activity, false).start(r);
		await(r);
		// Requesting payment alone leaves the balance at 5.00.
		assertEquals("5.00", User.getFromDB().getBalance());

		// Marking the order paid on the stub server is what raises the balance by the 10
		// requested, to 15.00.
		op("pay?order=" + order);
		r = new Recorder();
		new UserGetTask(s.activity, false).start(r);
		await(r);
		assertEquals("15.00", User.getFromDB().getBalance());
	}

	@Test
	public void callBackIsRecordedAndANumberErrorIsNotAPlacedCall() throws Exception {
		String num = s.register();
		LinkedHashMap<String, CallInfo2> calls = new LinkedHashMap<String, CallInfo2>();
		calls.put("13800000000", new CallInfo2());
		Recorder r = new Recorder();
		new CallPstnRequest(s.activity, 0, calls, "single", "").start(r);
		await(r);
		assertEquals("call:0.1", r.result);
		assertEquals(CallState.call, calls.get("13800000000").getCallType());
		assertTrue(op("calls?uid=" + AppSettings.getUid()).contains("callback " + num + " -> 13800000000"));

		// state 511 (number error) has bit 0x100 set but is a failure
		calls = new LinkedHashMap<String, CallInfo2>();
		calls.put("12", new CallInfo2());
		r = new Recorder();
		new CallSipRequest(s.activity, 0, calls, "single", AppSettings.getUid()).start(r);
		await(r);
		// The entry is marked err, with the server's message as its content, rather than counted
		// as a placed call.
		assertEquals(CallState.err, calls.get("12").getCallType());
		assertEquals("号码错误", calls.get("12").getContent());
	}

	@Test
	public void customerServiceReplyArrivesInTheMessageLog() throws Exception {
		s.register();
		MsgSend send = new MsgSend();
		send.setFrom(AppSettings.getUid());
		send.setTo("service");
		send.setTitle("咨询");
		send.setMsg("怎么充值？");
		Recorder r = new Recorder();
		new MessageSendTask(s.activity, send, false).start(r);
		await(r);
		assertEquals("sent", r.result);

		// The reply text is URL-encoded because it travels in the op query string.
		op("reply?uid=" + AppSettings.getUid() + "&text=" + java.net.URLEncoder.encode("请在充值页选择金额", "UTF-8"));
		Msg newest = new Msg();
		// The log task is given a Msg with id 999999 and must return two messages, the sent one
		// and the reply.
		newest.setMsgid("999999");
		r = new Recorder();
		new MessageLogTask(s.activity, newest, false).start(r);
		await(r);
		assertEquals("logs:2", r.result);
		assertEquals("请在充值页选择金额", r.logs.get(1).getBody());
		assertEquals(null, r.logs.get(1).getFrom()); // a reply, not the user's own
		// the reply also came with the reply's ctx.msg and is stored
		assertEquals(1, EtSdkManager.messageHandler.findAllByWhere(Msg.class, "body like '请在充值页选择金额'").size());
	}

	@Test
	public void feedbackIsAcknowledged() throws Exception {
		s.register();
		Recorder r = new Recorder();
		new FeedbackRequest(s.activity, "a@b.cn", "拨号后没有声音").start(r);
		await(r);
		assertEquals("text:感谢您的反馈", r.result);
	}

	@Test
	public void passwordChangeAndRecovery() throws Exception {
		String num = s.register();
		Recorder r = new Recorder();
		new PwdChangeTask(s.activity, AppSettings.getPwd(), "654321", false).start(r);
		await(r);
		assertEquals("pwd:密码已修改", r.result);

		r = new Recorder();
		new FindPasswordRequest(s.activity, num).start(r);
		await(r);
		assertEquals("succeeded", r.result);
		// The recovery SMS carries the changed password, showing the change reached the server.
		assertEquals("您的密码是 654321", op("sms?num=" + num));
	}

	@Test
	public void autoRegistrationUsesTheSimNumber() throws Exception {
		// The number is 137 followed by the first eight digits of nanoTime, so 123456789012345
		// gives 13712345678.
		String num = "137" + String.valueOf(System.nanoTime()).substring(0, 8);
		shadowOf((TelephonyManager) s.app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number(num);
		final boolean[] done = new boolean[1];
		// start is called before init registers the listener; done flips when registration reports
		// back, polled for up to about twelve seconds.
		RegisterManager.start(s.activity);
		RegisterManager.init(s.activity, new RegisterListener() {
			public void onRegisterDone() {
				done[0] = true;
			}
		});
		for (int i = 0; i < 600 && !done[0]; i++) {
			shadowOf(android.os.Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue(done[0]);
		assertEquals(num, User.getFromDB().getPhone());
	}
}
