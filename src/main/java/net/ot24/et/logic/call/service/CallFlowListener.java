package net.ot24.et.logic.call.service;

/**
 * Outcome of a check before dialing (SIP registration, answer phone): onSuccess or onFailure.
 */
public interface CallFlowListener {

    void onSuccess();

    void onFailure();
}
