/*
 * Call record types, with err as an extra value beside incoming, outgoing and missed.
 */
package net.ot24.et.logic.call.service;

public enum CallType {
    err,
    INCOMING_TYPE,
    OUTGOING_TYPE,
    MISSED_TYPE
}
