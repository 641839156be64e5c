/*
 * Log categories; the first six match LogChannel in name and ordinal.
 */
package net.ot24.et.log;

public enum LogType {
	Http,
	Push,
	Sip,
	Flow,
	BSK,
	Call,
	AppInfo,
	Err
}
