package net.ot24.et.logic.call.service;

/**
 * Starts verification and continues the SIP call afterwards.
 */
public interface CallFlowListener {

    void startVerification();

    void continueSipCall();
}
