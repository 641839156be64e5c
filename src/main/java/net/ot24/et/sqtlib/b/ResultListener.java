/*
 * Task callback with a single success notification that carries no result value.
 */
package net.ot24.et.sqtlib.b;

import net.ot24.et.task.TaskCallback;

public interface ResultListener extends TaskCallback {
    void onSucceeded();
}
