/*
 * Turns a comma-separated target string into a list and hands it to the subclass's
 * dispatchTargets.
 */
package net.ot24.et.policy;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 目标拨号分发器
 */
public abstract class TargetDispatcher {

	public Context context;

	public TargetDispatcher(Context context) {
		this.context = context;
	}

	/**
	 * 
	 * 拨打目标
	 * 
	 * @param targets
	 *            目标号码列表，逗号分隔
	 */

	public void dispatch(String targets, NetworkPolicy netPolicy) {
		this.dispatch(targets, netPolicy, false, null);
	}

	public void dispatch(String targets, NetworkPolicy netPolicy, boolean isFromUser) {
		this.dispatch(targets, netPolicy, isFromUser, null);
	}

	/**
	 * A null or blank string returns without dispatching. Entries are not trimmed: "123, 456"
	 * gives "123" and " 456", and "a,,b" keeps an empty middle entry.
	 */
	public void dispatch(String targets, NetworkPolicy netPolicy, boolean isFromUser, String orignal) {
		if (targets == null || targets.trim().equals(""))
			return;
		final String[] items = targets.split(",");
		final List<String> targetList = new ArrayList<String>();
		for (String ts : items) {
			targetList.add(ts);
		}
		dispatchTargets(targetList, netPolicy, isFromUser, orignal);
		return;
	}

	public abstract void dispatchTargets(List<String> targetList, NetworkPolicy netPolicy, boolean isFromUser, String Orignal);

}
