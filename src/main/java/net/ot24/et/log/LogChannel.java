/*
 * Log channels; LogWriter maps each one to the LogType with the same ordinal.
 */
package net.ot24.et.log;

public enum LogChannel {
    Http,
    Push,
    Sip,
    Flow,
    BSK,
    Call
}
