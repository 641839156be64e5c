package net.ot24.et.logic.call.service;

/**
 * Callbacks from the call module's primary dial.
 */
public interface SipCallListener {

    void onVerificationFail(String title, String message, String intentMessage);

    void onAskUseWallet();

    void onVerificationSuccess(String packageName, double getRateUseRateCaches);

    void onWaitingAnswer();

    void onAnswered();

    void onLost();
}
