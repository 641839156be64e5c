/*
 * Callback for the automatic login request; onLogin receives the server's "msg" text.
 */
package net.ot24.et.logic.request;

import net.ot24.et.task.TaskCallback;

public interface AutoLoginCallback extends TaskCallback {
    void onLogin(String info);
}
