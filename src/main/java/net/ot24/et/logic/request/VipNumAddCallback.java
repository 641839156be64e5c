/*
 * Callback receiving the server message and the list of numbers returned after adding VIP numbers.
 */
package net.ot24.et.logic.request;

import net.ot24.et.task.TaskCallback;

public interface VipNumAddCallback extends TaskCallback {
	void onVipNumAdded(String msg, String[] nums);
}
