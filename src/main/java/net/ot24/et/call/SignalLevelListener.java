package net.ot24.et.call;

/**
 * 表示信号级别侦听器。
 */
public interface SignalLevelListener {

	// ---------------- 回调方法定义 -------------------
	/**
	 * 当提供初始值时，调用此方法。
	 */
	void onInitialLevel(int level);

	/**
	 * 侦听网络信号的级别变化。<br>
	 * <b>WARING</b>:<u>值发生变化不一定代表和以前的不同</u>，通过判断前一个值可以更快地决策。<br>
	 */
	void onLevelChanged(int newLevel);
}
