/*
 * Callbacks from the SIP dial that startPrimaryDial runs: error, wallet confirmation, rate result,
 * waiting, answered and lost.
 */
package net.ot24.et.logic.call.service;

public interface SipCallListener {

    void onError(String title, String message, String intentMessage);

    void onNeedConfirm();

    void onCallResult(String packageName, double getRateUseRateCaches);

    void onWaitingAnswer();

    void onAnswered();

    void onSipLost();
}
