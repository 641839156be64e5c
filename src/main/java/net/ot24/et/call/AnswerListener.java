package net.ot24.et.call;

/**
 * 表示一个等待接听监听器。
 *
 */
public interface AnswerListener {
	// ---------------- 回调方法定义 -------------------
	/**
	 * 当等待接听超时后,此方法被调用。
	 */
	void onAnswerTimeout();

	/**
	 * 当来电已执行接听或电话挂断时调用此方法。
	 */
	void onCallEnded();
}
