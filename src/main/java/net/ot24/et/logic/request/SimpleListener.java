/*
 * Task callback with a single completion notice that carries no data.
 */
package net.ot24.et.logic.request;

import net.ot24.et.task.TaskCallback;

public interface SimpleListener extends TaskCallback {
	public void onComplete();
}
