/*
 * Callback fired once the contact list has been matched against friends and saved.
 */
package net.ot24.et.logic.request;

import net.ot24.et.task.TaskCallback;

public interface FriendInitCallback extends TaskCallback {
    void onFriendInited(String info);
}
