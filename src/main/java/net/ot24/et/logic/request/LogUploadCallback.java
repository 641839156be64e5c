/*
 * Callback fired when the log upload request succeeds.
 */
package net.ot24.et.logic.request;

import net.ot24.et.task.TaskCallback;

public interface LogUploadCallback extends TaskCallback {
    void onUploaded();
}
