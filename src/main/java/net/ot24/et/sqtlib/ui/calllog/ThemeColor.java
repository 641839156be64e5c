/*
 * Theme colour value taken as the first argument of WeatherUtils.getWeatherIcon.
 */
package net.ot24.et.sqtlib.ui.calllog;

public enum ThemeColor {
	white,
	black,
}
