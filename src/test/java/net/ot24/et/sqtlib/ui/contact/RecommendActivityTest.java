/*
 * Drives one recommendation from start to finish with Robolectric. Two contacts are stored, and
 * the first chat item's detail screen opens the recommend screen. The recommend screen opens the
 * picker for a result, and the picked list is fed back before sending. After the send click, the
 * main looper is idled until the shadow SmsManager records a text. The test then checks the stub
 * server's sms ops for both numbers and the last text's address and body. The server, contacts and
 * store come from ContactScreens helpers, all called before any screen is built.
 */
package net.ot24.et.sqtlib.ui.contact;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.telephony.SmsManager;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;

import net.ot24.et.EtSdkManager;
import net.ot24.et.contact.ChatItem;
import net.ot24.et.logic.request.StubServer;
import net.ot24.et.sqtlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Recommending the app by SMS: from a contact's detail, more contacts picked from the list, sent after the server agrees. */
@RunWith(RobolectricTestRunner.class)
public class RecommendActivityTest extends ContactScreens {

	@Test
	public void recommendedByTextToTheChosenContacts() throws Exception {
		server().register();
		addContact("张三", "138 0013 8000");
		addContact("Alice", "+86 139-0000-1111");
		startStore();
		// The first item getAllMessages returns is the contact the detail screen is opened for.
		ChatItem alice = EtSdkManager.sdkCallback.getAllMessages().get(0);
		ContactDetailActivity detail = Robolectric.buildActivity(ContactDetailActivity.class,
				new Intent(app, ContactDetailActivity.class).putExtra("ContactEntity", alice)).setup().get();
		detail.findViewById(R.id.contact_detail_recommend_button).performClick();
		RecommendActivity recommend = Robolectric.buildActivity(RecommendActivity.class,
				shadowOf(detail).getNextStartedActivity()).setup().get();

		// "select" opens the contact list, where 张三 is added to Alice
		recommend.findViewById(R.id.recommend_send_select_contact).performClick();
		// The picker is started for a result, so its intent is taken from the pending results
		// rather than from getNextStartedActivity.
		ShadowActivity.IntentForResult pick = shadowOf(recommend).getNextStartedActivityForResult();
		assertEquals(ContactRecommedActivity.class.getName(), pick.intent.getComponent().getClassName());
		ContactRecommedActivity picker = Robolectric.buildActivity(ContactRecommedActivity.class, pick.intent).setup().get();
		ListView list = (ListView) picker.findViewById(R.id.contact_listView);
		// Position 1 is added to the contact already on the recommend screen, so the result list
		// holds two entries.
		shadowOf(list).performItemClick(1);
		picker.findViewById(R.id.recommend_ok_btn).performClick();
		assertEquals(2, ((ArrayList<?>) shadowOf(picker).getResultIntent().getSerializableExtra("listToRemmend")).size());
		// The picker's result intent is handed back with result code 1, which the recommend screen
		// receives as an activity result.
		shadowOf(recommend).receiveResult(pick.intent, 1, shadowOf(picker).getResultIntent());

		((EditText) recommend.findViewById(R.id.recommend_send_content)).setText("一起用网络电话吧");
		shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams(); // what an earlier test sent
		recommend.findViewById(R.id.recommend_send_ok).performClick();
		// The send asks the server first, so the text appears only after the reply is handled;
		// this polls up to 300 idles, and the assertions below fail on a null if none is sent.
		for (int i = 0; i < 300 && shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams() == null; i++) {
			idle();
		}
		// the server heard of both numbers, the "+86" one whole; then the texts went out
		assertEquals(true, StubServer.op("sms?num=%2B8613900001111").length() > 0);
		assertEquals(true, StubServer.op("sms?num=13800138000").length() > 0);
		// Only the last sent text is kept, so only one destination is checked: "138 0013 8000"
		// with its spaces removed.
		assertEquals("13800138000", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
		assertEquals("一起用网络电话吧", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
	}
}
