/*
 * Reads a raw resource's text through HtmlUtils and returns it after convertText. An IOException
 * leaves the empty text, which still passes through convertText.
 */
package net.ot24.et.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * 该类可以简单的实现文件读取
 */
public class RawResourceReader {
	private Context context;

	public RawResourceReader(Context context) {
		this.context = context;
	}

	public String readRawResource(int id) {
		InputStream stream = context.getResources().openRawResource(id);
		String text = "";
		try {
			text = HtmlUtils.readText(stream);
		} catch (IOException e) {

		}
		return HtmlUtils.convertText(text);
	}

}
