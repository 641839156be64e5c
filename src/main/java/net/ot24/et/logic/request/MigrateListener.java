/*
 * Callback contract that receives the server's message after an account migration.
 */
package net.ot24.et.logic.request;

import net.ot24.et.task.TaskCallback;

public interface MigrateListener extends TaskCallback {
	void onMigrated(String message);
}
