/*
 * Maps weather codes, day indexes and start dates to drawable ids and display strings through
 * fixed resource tables. Week names come from the start date's weekday plus a day offset, and the
 * day text comes from the date moved forward by that offset.
 */
package net.ot24.et.sqtlib.ui.calllog;

import android.content.Context;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import net.ot24.et.sqtlib.R;
import net.ot24.et.utils.DateUtils;

public class WeatherUtils {

	/**
	 * Slot 0 holds 0, returned by getWeatherIcon for codes outside its ranges.
	 */
	static int[] weatherIcons = { 0, R.drawable.weather_w_1,
			R.drawable.weather_w_2, R.drawable.weather_w_3,
			R.drawable.weather_w_4, R.drawable.weather_w_5 };

	/**
	 * Indexed directly by day, so valid days run from 1 to 33; getDayName returns an empty string
	 * for 0 and never reads slot 0.
	 */
	static int[] dayNames = { 0, R.string.weather_code1,
			R.string.weather_code2, R.string.weather_code3,
			R.string.weather_code4, R.string.weather_code5,
			R.string.weather_code6, R.string.weather_code7,
			R.string.weather_code8, R.string.weather_code9,
			R.string.weather_code10, R.string.weather_code11,
			R.string.weather_code12, R.string.weather_code13,
			R.string.weather_code14, R.string.weather_code15,
			R.string.weather_code16, R.string.weather_code17,
			R.string.weather_code18, R.string.weather_code19,
			R.string.weather_code20, R.string.weather_code21,
			R.string.weather_code22, R.string.weather_code23,
			R.string.weather_code24, R.string.weather_code25,
			R.string.weather_code26, R.string.weather_code27,
			R.string.weather_code28, R.string.weather_code29,
			R.string.weather_code30, R.string.weather_code31,
			R.string.weather_code32, R.string.weather_code33 };

	/**
	 * Indexed by (DAY_OF_WEEK + day) % 7, with Calendar counting Sunday as 1 and Saturday as 7. A
	 * Saturday start with day 0 gives 0, the week6 entry, and a Monday start gives 2, the week1
	 * entry.
	 */
	static int[] type1WeekNames = { R.string.weather_type1_week6,
			R.string.weather_type1_week7, R.string.weather_type1_week1,
			R.string.weather_type1_week2, R.string.weather_type1_week3,
			R.string.weather_type1_week4, R.string.weather_type1_week5, };

	static int[] type2WeekNames = { R.string.weather_type2_week6,
			R.string.weather_type2_week7, R.string.weather_type2_week1,
			R.string.weather_type2_week2, R.string.weather_type2_week3,
			R.string.weather_type2_week4, R.string.weather_type2_week5, };

	/**
	 * Buckets the code: 1, 2 to 3, 4 to 11, 12 to 16 and 17 to 22 give icons 1 to 5, and any other
	 * code, such as 0 or 23, gives slot 0.
	 */
	public static int getWeatherIcon(ThemeColor themeColor, int code) {
		
			if (code == 1)
				return weatherIcons[1];
			else if (code == 2 || code == 3)
				return weatherIcons[2];
			else if (code > 3 && code < 12)
				return weatherIcons[3];
			else if (code > 11 && code < 17)
				return weatherIcons[4];
			else if (code > 16 && code < 23)
				return weatherIcons[5];
		return weatherIcons[0];
	}

	public static String getDayName(Context context, int day) {

		if (day == 0) {
			return "";
		} else {
			return context.getString(dayNames[day]);
		}
	}

	public static String getWeekName(Context context, WeatherType type,
			String startDate, int day) throws ParseException {

		Date dt = DateUtils.parseDate("yyyy-MM-dd", startDate);
		Calendar c = Calendar.getInstance();
		c.setTime(dt);
		// A negative sum leaves a negative remainder, and the table lookup then throws.
		int dayOff = (c.get(Calendar.DAY_OF_WEEK) + day) % 7;
		int[] weekNames = null;

		if (type == WeatherType.type1) {
			weekNames = type1WeekNames;
		} else if (type == WeatherType.type2) {
			weekNames = type2WeekNames;
		}

		return context.getString(weekNames[dayOff]);
	}

	public static String getDayText(Context context, String startDate, int day)
			throws ParseException {

		if (day == 0) {
			return context.getString(R.string.weather_daytext_today);

		} else {
			Date dt = DateUtils.parseDate("yyyy-MM-dd", startDate);
			Calendar c = Calendar.getInstance();
			c.setTime(dt);
			// Calendar is lenient by default, so a day past the month's end rolls over: day 30
			// plus 3 in a 31-day month gives day 2 of the next month, and m moves on with it.
			c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH) + day);
			int d = c.get(Calendar.DAY_OF_MONTH);
			int m = (c.get(Calendar.MONTH) + 1);

			return context.getString(R.string.weather_daytext, m, d);
		}
	}
}
