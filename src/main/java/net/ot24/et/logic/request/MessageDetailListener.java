/*
 * Callback contract called once a message's type and body have been refreshed in place.
 */
package net.ot24.et.logic.request;

import net.ot24.et.task.TaskCallback;

public interface MessageDetailListener extends TaskCallback {
	void onDetailUpdated();
}
