/*
 * Call log filters, each carrying a fixed int code from 0 to 3 that getValue returns.
 */
package net.ot24.et.sqtlib.ui.call;

public enum CallLogFilter {
	CALL_LOG_SHOW_ALL(0),
	CALL_LOG_SHOW_INCALL(1),
	CALL_LOG_SHOW_OUTCALL(2),
	CALL_LOG_SHOW_MISS(3);

	private final int value;
	CallLogFilter(int value) {
		this.value = value;
	}
	
	public int getValue() {
		return value;
	}
}
