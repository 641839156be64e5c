/*
 * Serves as the listener for every registration request and, for sms and wap, as the repeated
 * query. Each done callback goes back to RegisterManager.onStepDone, which checks the uid. An
 * error in a query step uses up another try. An error while the orders are still null ends the
 * flow.
 */
package net.ot24.et.logic.friend;

import android.os.Handler;
import android.os.Looper;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.request.RegAutoListener;
import net.ot24.et.logic.request.RegOptionListener;
import net.ot24.et.logic.request.RegSmsListener;
import net.ot24.et.logic.request.RegSmsTask;
import net.ot24.et.logic.request.RegWapListener;
import net.ot24.et.logic.request.RegWapTask;
import net.ot24.et.utils.DeviceUtils;

/**
 * 自动注册一步的回调。method 为 sms / wap 时，它也是查询任务：每隔 waitSeconds 秒查询一次，
 * 出错时再查，共 queries 次，都不成功则试下一种方式。
 */
class RegisterStep implements RegOptionListener, RegAutoListener, RegSmsListener, RegWapListener, Runnable {

	final String method;
	int queries;
	final int waitSeconds;

	RegisterStep(String method, int queries, int waitSeconds) {
		this.method = method;
		this.queries = queries;
		this.waitSeconds = waitSeconds;
	}

	void schedule() {
		// Post-decrement: with queries 3, calls 1 to 3 post a query, and call 4 moves on, so three
		// queries run in all.
		if (queries-- > 0) {
			// Runs on the main thread after waitSeconds; the long multiply keeps large waits from
			// overflowing.
			new Handler(Looper.getMainLooper()).postDelayed(this, waitSeconds * 1000L);
		} else {
			RegisterManager.tryNext();
		}
	}

	@Override
	public void run() {
		String uuid = DeviceUtils.getUuid(RegisterManager.activity);
		if ("sms".equals(method)) {
			new RegSmsTask(RegisterManager.activity, "CN", uuid).start(this);
		} else {
			new RegWapTask(RegisterManager.activity, "CN", uuid).start(this);
		}
	}

	@Override
	public void onRegOptionDone(String msg) {
		RegisterManager.orders = (String[]) EtSdkManager.database.get("regOrders");
		RegisterManager.onStepDone();
	}

	@Override
	public void onRegAutoDone(String msg) {
		RegisterManager.onStepDone();
	}

	@Override
	public void onRegSmsDone(String msg) {
		RegisterManager.onStepDone();
	}

	@Override
	public void onRegWapDone(String msg) {
		RegisterManager.onStepDone();
	}

	@Override
	public void onError(String code, String title, String msg) {
		if (method != null) {
			schedule();
		} else if (RegisterManager.orders != null) {
			RegisterManager.tryNext();
		}
	}

	@Override
	public void onCancel() {
	}
}
