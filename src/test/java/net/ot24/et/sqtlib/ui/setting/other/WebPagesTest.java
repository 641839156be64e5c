/*
 * Tests the web-backed settings screens (charge information, recommend, lottery and avatar) and
 * the call-end package suggestion. setUp sets the stored page and recommend versions to "0" before
 * registering, so registration stores fresh addresses and texts from the stub. Loaded addresses
 * come from Robolectric's WebView shadow. Page bodies are fetched back through Screens.get to
 * confirm the stub serves them. Link handling is tested by calling the WebViewClient's
 * shouldOverrideUrlLoading directly.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.File;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import net.ot24.et.EtSdkManager;
import net.ot24.et.compression.ZipUtils;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.request.StubServer;
import net.ot24.et.policy.LogEvent;
import net.ot24.et.policy.Logger;
import net.ot24.et.robo.Screens;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.contact.RecommendActivity;
import net.ot24.et.sqtlib.ui.image.UserIconLoader;
import net.ot24.et.utils.Base64Coder;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The web pages of the other settings (charge information, recommend, lottery, avatar) for an account
 * registered on the replacement server, whose replies name the charge-information and recommend pages, which it
 * serves; and the call-time estimate's package recommendation.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

	StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer();
		AppSettings.setPreVer("0");
		AppSettings.setRecommendVer("0");
		server.register();
	}

	/**
	 * Returns the last address handed to that WebView, or null if none has loaded yet.
	 */
	static String page(Activity a, int webView) {
		return shadowOf((WebView) a.findViewById(webView)).getLastLoadedUrl();
	}

	@Test
	public void chargeInformationPageShowsThePageTheServerNamedAndItsButtonOpensRecharge() throws Exception {
		ChargeAdvisoryActivity charge = Robolectric.buildActivity(ChargeAdvisoryActivity.class).setup().get();
		// the server's address comes HTML-escaped; the page loads it as an address
		assertEquals("http://" + EtSdkManager.getServerUrl() + "/page/pref?from=app&ver=1", page(charge, R.id.charge_new_info_bankweb));
		assertEquals("资费说明", ((TextView) charge.findViewById(R.id.view_title)).getText().toString());
		// Fetches the page body from the stub, showing the loaded address is one the stub actually
		// serves.
		assertTrue(Screens.get(page(charge, R.id.charge_new_info_bankweb)).contains("通话 0.10 元/分钟"));

		charge.findViewById(R.id.view_title_right).performClick();
		// The title-bar right button starts a screen with what=recharge and closes this one.
		assertEquals("recharge", shadowOf(charge).getNextStartedActivity().getStringExtra("what"));
		assertTrue(charge.isFinishing());
	}

	@Test
	public void chargeInformationPageWithNoStoredAddressAsksTheServerForIt() throws Exception {
		// With no stored address the screen has to ask the server, so the load happens later and
		// is waited for.
		AppSettings.setPrefUrl("");
		ChargeAdvisoryActivity charge = Robolectric.buildActivity(ChargeAdvisoryActivity.class).setup().get();
		TaskWallTest.idleUntil(() -> page(charge, R.id.charge_new_info_bankweb) != null);
		assertEquals("http://" + EtSdkManager.getServerUrl() + "/page/pref?from=app&ver=1", page(charge, R.id.charge_new_info_bankweb));
	}

	@Test
	public void recommendPageShowsTheServersRecommendationAndOpensRecommending() throws Exception {
		RecommedTipActivity tip = Robolectric.buildActivity(RecommedTipActivity.class).setup().get();
		assertEquals("推荐好友使用，双方各得 1 元话费", ((TextView) tip.findViewById(R.id.recommed_tip_text)).getText().toString());
		assertEquals("http://" + EtSdkManager.getServerUrl() + "/page/recommend", page(tip, R.id.recommed_tip_web));
		assertTrue(Screens.get(page(tip, R.id.recommed_tip_web)).contains("推荐好友使用"));

		tip.findViewById(R.id.recommed_tip_ok_btn).performClick();
		assertEquals(RecommendActivity.class.getName(), shadowOf(tip).getNextStartedActivity().getComponent().getClassName());
	}

	/** The call-time estimate (150 s: package C) shows the server's package of that level (mall/recommend). */
	@Test
	public void callTimeEstimateRecommendsTheServersPackageOfItsLevel() throws Exception {
		// A call time of 150 seconds, which the doc comment places at level C.
		CallEnd end = Robolectric.buildActivity(CallEnd.class, new Intent().putExtra("calltime", 150)).setup().get();
		// The tap triggers the package request; the text fills in asynchronously.
		end.endConImage.performClick();
		TaskWallTest.idleUntil(() -> end.contextText.getText().length() > 0);
		assertEquals("推荐 C 套餐：包月 600 分钟，每月 45 元", end.contextText.getText().toString());
	}

	@Test
	public void lotteryPageOpensForTheUserOverHttpsAndSendsItsLinksToTheBrowser() throws Exception {
		WebLotteryActivity lottery = Robolectric.buildActivity(WebLotteryActivity.class).setup().get();
		assertFalse(lottery.isFinishing());
		WebView web = (WebView) lottery.findViewById(R.id.charge_new_info_bankweb);
		// The page address carries the account's uid as a query parameter.
		assertEquals("https://lottery.example/index.aspx?uid=" + AppSettings.getUid(), shadowOf(web).getLastLoadedUrl());

		// Returning true means the WebView does not load the link itself; an ACTION_VIEW intent
		// for it is started instead.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://lottery.example/item/7"));
		Intent browser = shadowOf(lottery).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("https://lottery.example/item/7", browser.getDataString());
	}

	@Test
	public void avatarPageCarriesTheAccountAndItsLinkSetsTheAvatar() throws Exception {
		// Points the avatar cache at a local directory and creates 7.png there, so avatar 7 counts
		// as already downloaded.
		UserIconLoader.cacheDir = new File("target/avatars").getAbsolutePath();
		new File(UserIconLoader.cacheDir).mkdirs();
		new File(UserIconLoader.cacheDir, "7.png").createNewFile(); // downloaded before
		UserImageActivity avatar = Robolectric.buildActivity(UserImageActivity.class).setup().get();
		WebView web = (WebView) avatar.findViewById(R.id.charge_new_info_bankweb);
		String url = shadowOf(web).getLastLoadedUrl();
		String base = "http://image.example/head.aspx?request=";
		assertTrue(url, url.startsWith(base));
		// Reverses the request parameter's encoding: Base64 decode, inflate, then parse UTF-8 JSON
		// holding uid and pwd.
		JSONObject params = new JSONObject(new String(ZipUtils.inflate(new Base64Coder().decode(url.substring(base.length()).getBytes())), "UTF-8"));
		assertEquals(AppSettings.getUid(), params.getString("uid"));
		assertEquals(AppSettings.getPwd(), params.getString("pwd"));

		// The link carries the image address and, after the semicolon, the file name. With 7.png
		// cached, the avatar is set at once: the name is stored, the toast shows and the screen
		// closes.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "EUseIcon://http//image.example/7.png;7.png"));
		assertEquals("7.png", AppSettings.getUserImageUrl());
		assertEquals("头像已更新", ShadowToast.getTextOfLatestToast());
		assertTrue(avatar.isFinishing());
	}

	@Test
	public void avatarDownloadTheUserCancelsCountsAsCancelled() throws Exception {
		final List<String> events = new ArrayList<String>();
		// The substituted Logger records every message passed to logWithDuration, so the
		// cancellation event can be checked.
		EtSdkManager.setDeviceInfoProvider(new Logger(server.app) {
			public void init(Activity activity, Bundle bundle) { }
			public void logWithDuration(LogEvent type, String msg, long duration) { events.add(msg); }
			public void flush() { }
		});
		UserIconLoader.cacheDir = new File("target/avatars").getAbsolutePath();
		// Removing 8.png from the cache forces a download.
		new File(UserIconLoader.cacheDir, "8.png").delete(); // not downloaded yet
		UserImageActivity avatar = Robolectric.buildActivity(UserImageActivity.class).setup().get();
		WebView web = (WebView) avatar.findViewById(R.id.charge_new_info_bankweb);
		// Port 0 lets the system pick a free port. The socket accepts connections but never
		// replies, so the download hangs until it is cancelled.
		ServerSocket slow = new ServerSocket(0); // an image host that never answers
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "EUseIcon://http//127.0.0.1:" + slow.getLocalPort() + "/8.png;8.png");
		// The download's progress dialog; cancelling it stands for the user cancelling.
		Dialog progress = ShadowDialog.getLatestDialog();
		progress.cancel(); // "已取消下载"
		// Runs the posted cancel handling before events are checked; closing the socket afterwards
		// ends the hanging connection.
		shadowOf(Looper.getMainLooper()).idle();
		slow.close();
		assertTrue(events.toString(), events.contains("sqt095")); // cancelled, not failed (sqt096)
		assertFalse(events.contains("sqt096"));
		// A cancelled download leaves the avatar screen open.
		assertFalse(avatar.isFinishing());
	}
}
