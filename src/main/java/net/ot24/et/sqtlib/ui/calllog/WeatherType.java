/*
 * Chooses which week-name table WeatherUtils.getWeekName reads.
 */
package net.ot24.et.sqtlib.ui.calllog;

public enum WeatherType {
	type1,
	type2
}
