package net.ot24.et.call;

/**
 * <code>CallStateCallback</code>表示电话状态改变侦听器。
 */
public interface CallStateCallback {

	// ---------------- 回调方法定义 -------------------
	/**
	 * 当电话进入响铃状态，此方法被调用。
	 */
	void onRinging();

	/**
	 * 当电话挂断或接通时此方法被调用。
	 */
	void onCallEnded();
}
