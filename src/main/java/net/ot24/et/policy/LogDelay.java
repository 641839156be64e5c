/*
 * How soon a log group's entries are sent.
 */
package net.ot24.et.policy;

public enum LogDelay {
	now, delayed5sec, firstExit_AfterExit10sec, delayed60sec
}
