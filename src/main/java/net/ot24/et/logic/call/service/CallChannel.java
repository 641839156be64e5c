/*
 * Call channel; CallBinder.hangUp and CallManager.hangUpLongPstnCall branch on it.
 */
package net.ot24.et.logic.call.service;

public enum CallChannel {
    pstn,
    sip
}
