/*
 * Categories that log events are sorted into.
 */
package net.ot24.et.policy;

public enum LogGroup {
	err, jumpGroup, developGroup, exceptionGroup, eventGroup
}
