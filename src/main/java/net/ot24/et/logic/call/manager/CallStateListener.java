/*
 * Callback from CallManager.setCurrentService: attached for a non-null service, detached for null.
 */
package net.ot24.et.logic.call.manager;

public interface CallStateListener {

    void onServiceAttached();

    void onServiceDetached();
}
