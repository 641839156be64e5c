/*
 * Two call types; CallInfo2 stores one as its callType.
 */
package net.ot24.et.logic.call.model;

/**
 * 通话类型
 *
 */
public enum CallState {

	call,

	err,

}
