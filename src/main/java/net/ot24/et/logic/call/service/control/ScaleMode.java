/*
 * Scale levels valued at 2 to the power of the ordinal: CLOSE 1, SMALL 2, MIDDLE 4, LARGE 8.
 */
package net.ot24.et.logic.call.service.control;

public enum ScaleMode {
	CLOSE, SMALL, MIDDLE, LARGE;

	public int getScale() {
		return (int) Math.pow(2, this.ordinal());
	}

	public static ScaleMode fromValue(int scale) {
		// Inverse by truncated log2. For example, 5 gives index 2, which is MIDDLE, and 16 or more
		// falls outside values().
		return ScaleMode.values()[(int) (Math.log(scale) / Math.log(2))];
	}
}
