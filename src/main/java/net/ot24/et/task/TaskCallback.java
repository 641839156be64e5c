/*
 * Receives an ApiTask's cancellation and its reported errors; start requires one.
 */
package net.ot24.et.task;

public interface TaskCallback {
    public void onCancel();
    
    public void onError(String code, String title, String msg);
}
