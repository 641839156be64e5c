package net.ot24.et.sqtlib.ui.setting.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.LinkedHashMap;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.call.model.CallInfo2;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.entity.GiftTask;
import net.ot24.et.logic.request.CallPstnCallback;
import net.ot24.et.logic.request.CallPstnRequest;
import net.ot24.et.logic.request.StubServer;
import net.ot24.et.policy.LayoutPage;
import net.ot24.et.policy.PageNavigator;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.dialog.CustomAlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The task wall (its tasks come with the server's replies), a task's detail (task/detail) and its gift (task/gift/get). */
@RunWith(RobolectricTestRunner.class)
public class TaskWallTest {

	StubServer server;
	CustomAlertDialog shown;

	@Before
	public void setUp() throws Exception {
		server = new StubServer();
		EtSdkManager.dialogManager = new PageNavigator() {
			@Override
			public void showPage(int index, LayoutPage page, boolean isPush) {
				shown = (CustomAlertDialog) page;
			}
		};
		server.register();
	}

	static void idleUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 300 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/** A first call-back: the server's "first call" task (1) can be claimed now. */
	void callOnce() throws Exception {
		final boolean[] done = new boolean[1];
		LinkedHashMap<String, CallInfo2> calls = new LinkedHashMap<String, CallInfo2>();
		calls.put("13800000000", new CallInfo2());
		new CallPstnRequest(server.activity, 0, calls, "single", "").start(new CallPstnCallback() {
			public void onCallResult(String pkg, double totalCharge) { done[0] = true; }
			public void onNeedConfirm() { }
			public void onError(String code, String title, String msg) { }
			public void onCancel() { }
		});
		idleUntil(() -> done[0]);
	}

	static String row(ListView list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(R.id.task_item_text1)).getText() + ":" + ((Button) row.findViewById(R.id.task_item_text3)).getText();
	}

	@Test
	public void taskDoneIsClaimedFromItsDetailAndTheWallShowsItTaken() throws Exception {
		callOnce();
		TaskSouthActivity wall = Robolectric.buildActivity(TaskSouthActivity.class).setup().get();
		ListView list = (ListView) wall.findViewById(R.id.task_listView);
		// the balance query brings the tasks' new states
		idleUntil(() -> "1".equals(EtSdkManager.messageHandler.findById("1", GiftTask.class).getStatus()) && wall.progressBar.getVisibility() == View.GONE);
		assertEquals("5.00元", wall.moneyText.getText().toString());
		assertEquals("首次通话:已完成", row(list, 0));
		assertEquals("备份通讯录:去完成", row(list, 1));

		shadowOf(list).performItemClick(0);
		idleUntil(() -> shadowOf(wall).peekNextStartedActivityForResult() != null);
		Intent open = shadowOf(wall).getNextStartedActivityForResult().intent;
		assertEquals("1", open.getStringExtra("id"));
		TaskDetailActivity detail = Robolectric.buildActivity(TaskDetailActivity.class, open).setup().get();
		assertEquals("首次通话", ((TextView) detail.findViewById(R.id.task_text_deta)).getText().toString());
		assertEquals("奖励：1 元通话费", ((TextView) detail.findViewById(R.id.task_text_deta_money)).getText().toString());
		assertEquals("成功拨打一次电话", ((TextView) detail.findViewById(R.id.task_text_deta_message)).getText().toString());
		Button claim = (Button) detail.findViewById(R.id.task_context_button);
		assertEquals("领取奖励", claim.getText().toString());

		claim.performClick();
		idleUntil(() -> shown != null);
		assertNotNull(shown);
		assertEquals("已领取", claim.getText().toString());
		assertEquals(2, shadowOf(detail).getResultCode());
		shadowOf(wall).receiveResult(open, 2, null);
		idleUntil(() -> "2".equals(EtSdkManager.messageHandler.findById("1", GiftTask.class).getStatus()));
		idleUntil(() -> row(list, 0).endsWith("暂无"));
		assertEquals("首次通话:暂无", row(list, 0));

		// the row on screen showed the claimable gift before: its button now asks the server for nothing
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		Button shownButton = (Button) list.getChildAt(0).findViewById(R.id.task_item_text3);
		assertEquals("暂无", shownButton.getText().toString());
		int toasts = ShadowToast.shownToastCount();
		shownButton.performClick();
		idleUntil(() -> ShadowToast.shownToastCount() > toasts);
		assertEquals(toasts, ShadowToast.shownToastCount());
	}

	@Test
	public void wallOpenedBeforeAnyTaskWasFetchedListsTheTasksTheBalanceQueryBrings() throws Exception {
		EtSdkManager.messageHandler.deleteByWhere(GiftTask.class, "");
		AppSettings.resetVersions(); // the task list is asked for again
		TaskSouthActivity wall = Robolectric.buildActivity(TaskSouthActivity.class).setup().get();
		ListView list = (ListView) wall.findViewById(R.id.task_listView);
		idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		assertEquals("首次通话:去完成", row(list, 0));
		assertEquals(View.VISIBLE, list.getVisibility());
	}
}
