/*
 * Records how a request ends by implementing every listener the request tasks take, turning each
 * callback into its name plus its arguments. done keeps only the first call, so a later callback
 * can't overwrite it. result is volatile so a value set on another thread is seen by the polling
 * test.
 */
package net.ot24.et.logic.request;

import java.util.List;

import net.ot24.et.logic.entity.Msg;
import net.ot24.et.sqtlib.b.ResultListener;

/** Test callback for the request families: result is the first callback, as "name:args". */
class Recorder implements HandLoginCallback, AutoLoginCallback, RegManuListener, RegVerifyListener, SimpleListener,
		AlipayCallback, CallPstnCallback, CallSipCallback, MessageSendListener, MessageLogListener, TextCallback,
		PwdChangeListener, ResultListener {

	volatile String result;
	/**
	 * Set by every onLogsLoaded call, unlike result, which keeps the first.
	 */
	List<Msg> logs;

	void done(String r) {
		if (result == null) {
			result = r;
		}
	}

	public void onCancel() {
		done("cancel");
	}

	public void onError(String code, String title, String msg) {
		done("error:" + code + ":" + title + ":" + msg);
	}

	public void onLogin(String info) {
		done("login:" + info);
	}

	public void onRegManuDone(String msg, String verify) {
		done("manu:" + verify);
	}

	public void onRegVerifyDone(String msg) {
		done("verify:" + msg);
	}

	public void onComplete() {
		done("complete");
	}

	public void onPayInfo(String message, String payInfo) {
		done("pay:" + payInfo);
	}

	public void onCallResult(String pkg, double totalCharge) {
		done("call:" + totalCharge);
	}

	public void onNeedConfirm() {
		done("confirm");
	}

	public void onSent() {
		done("sent");
	}

	public void onLogsLoaded(List<Msg> logs) {
		this.logs = logs;
		done("logs:" + logs.size());
	}

	public void onText(String info) {
		done("text:" + info);
	}

	public void onPwdChanged(String msg) {
		done("pwd:" + msg);
	}

	public void onSucceeded() {
		done("succeeded");
	}
}
