/*
 * Scales sizes by the density of the context's display: dipToPx and dpToPx give the same result,
 * pxToDip goes the other way, and spToPx also applies the user's font scale.
 */
package net.ot24.et.utils;

import android.content.Context;

/**
 * Conversions between dp, sp and pixels for the context's display.
 */
public class DisplayUtils {

	public static int dipToPx(Context context, float dp) {
		// Adding 0.5 before the int cast rounds positive values to the nearest pixel. At density
		// 1.5, 10dp gives 15.0 + 0.5, which is 15, and 3dp gives 4.5 + 0.5, which is 5.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dpToPx(Context context, float dp) {
		return dipToPx(context, dp);
	}

	public static int pxToDip(Context context, float px) {
		return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int spToPx(Context context, float sp) {
		// scaledDensity includes the user's font-size setting, so the same sp value gives more
		// pixels when larger text is chosen.
		return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
	}
}
