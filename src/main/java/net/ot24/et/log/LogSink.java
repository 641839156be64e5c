/*
 * Empty type passed to FileLogger.upload; it declares no methods.
 */
package net.ot24.et.log;

public interface LogSink {
}
