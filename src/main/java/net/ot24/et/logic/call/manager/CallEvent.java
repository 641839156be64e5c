/*
 * Call events that CallManager.dispatchCallEvent maps onto the installed SIP controller.
 */
package net.ot24.et.logic.call.manager;

public enum CallEvent {
    receiveSipCalledAnswered,
    receiveSip8001in,
    receiveSipLost
}
