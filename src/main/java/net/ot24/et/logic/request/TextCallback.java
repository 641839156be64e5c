/*
 * Callback that receives a single text result.
 */
package net.ot24.et.logic.request;

import net.ot24.et.task.TaskCallback;

public interface TextCallback extends TaskCallback {
    void onText(String info);
}
