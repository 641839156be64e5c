/*
 * Callback that receives the description text from the mall recommend reply.
 */
package net.ot24.et.logic.request;

import net.ot24.et.task.TaskCallback;

public interface MallRecommendCallback extends TaskCallback {
    void onDescribe(String info);
}
