package net.ot24.et.call;

/**
 * The same callbacks as CallStateCallback, but onCallEnded fires only on IDLE.
 */
public interface SimpleCallStateCallback {
    void onRinging();

    void onCallEnded();
}
