/*
 * Callback fired after a friend query has rebuilt the local friend list.
 */
package net.ot24.et.logic.request;

import net.ot24.et.task.TaskCallback;

public interface FriendQueryCallback extends TaskCallback {
    void onFriendQueried(String info);
}
