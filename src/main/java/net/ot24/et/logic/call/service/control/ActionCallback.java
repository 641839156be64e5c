/*
 * Two-outcome notification for an asynchronous preparation step: ready or failed.
 */
package net.ot24.et.logic.call.service.control;

public interface ActionCallback {

    void onReady();

    void onFailed();
}
