/*
 * Callbacks from gift task rows: by list position for status "0", by task id for status "1".
 */
package net.ot24.et.sqtlib.ui.calllog;

public interface TaskActionListener {
	abstract public void onPositionAction(int position);
	abstract public void onIdAction(String taskId);
}
