/*
 * Kinds of log entry; each one's ordinal fixes its bit in the tactics mask.
 */
package net.ot24.et.policy;

public enum LogEvent {
	err, onResume, mainOnDestroy, dialog, onStop, dialogClick, 
	
	http,info,
	
	open, sipException, systemOverException, sipLog,
	httpLog, debugLog, pushLog, 
	
	httpException, pushException, otherException, 
	event,
	callInfo, callHistory
}
