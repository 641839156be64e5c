/*
 * Converts text character by character with pinyin4j, using one shared format set up once. Each
 * Chinese character becomes its first listed reading and any other character is copied as it is.
 * The result is returned only if at least one character was converted.
 */
package net.ot24.et.utils;

import android.content.Context;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Spells Chinese characters in lower-case pinyin without tones; other characters stay as they are.
 * A text without any Chinese character has no pinyin: "".
 */
public class PinyinUtils {

	/**
	 * Built once and shared by every call; the static block below sets it to lower case without
	 * tone marks.
	 */
	private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

	static {
		FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
	}

	public static String toPinyin(Context context, String text) {
		if (text == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		boolean spelled = false;
		for (char c : text.toCharArray()) {
			String[] spellings = null;
			try {
				// Returns null for characters pinyin4j doesn't know, such as Latin letters and
				// digits.
				spellings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				// the format above is a valid combination
			}
			if (spellings != null && spellings.length > 0) {
				// A character with several readings gives an array, and only the first reading is
				// used.
				sb.append(spellings[0]);
				spelled = true;
			} else {
				sb.append(c);
			}
		}
		// For example, "a中" gives "azhong" while "abc" gives "", because nothing in it was
		// spelled.
		return spelled ? sb.toString() : "";
	}
}
