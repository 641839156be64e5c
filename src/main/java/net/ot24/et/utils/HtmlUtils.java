/*
 * Turns streams and strings into text for display. It reads a whole stream as UTF-8, strips a
 * byte-order mark, URL-decodes, resolves HTML entities, and turns line breaks into br tags. The
 * methods are independent, so callers chain them as needed.
 */
package net.ot24.et.utils;

import android.text.Html;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Text helpers for raw resources and pages shown in web views.
 */
public class HtmlUtils {

	/** Reads the whole stream as UTF-8. */
	public static String readText(InputStream stream) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Reads in 4 KB chunks. n is the number of bytes actually filled, so only that many are
		// copied into out.
		byte[] buffer = new byte[4096];
		int n;
		// The stream is not closed here; the caller owns it.
		while ((n = stream.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		// Decoding all bytes at once keeps intact a multi-byte UTF-8 character that was split
		// across two chunks.
		return out.toString("utf-8");
	}

	/** Drops a leading byte-order mark that some editors write into text files. */
	public static String convertText(String text) {
		if (text != null && text.startsWith("\uFEFF")) {
			return text.substring(1);
		}
		return text;
	}

	/** URL-decodes (UTF-8); text that isn't encoded comes back as it is. */
	public static String decode(String text) {
		try {
			// '+' decodes to a space and %XX to a byte. A malformed escape such as "%zz" throws
			// IllegalArgumentException, which the catch below turns into the unchanged input.
			return URLDecoder.decode(text, "utf-8");
		} catch (UnsupportedEncodingException e) {
			return text;
		} catch (IllegalArgumentException e) {
			return text;
		}
	}

	/** Turns HTML entities (&amp;amp; ...) back into the characters they stand for. */
	public static String unescape(String text) {
		// fromHtml parses the text as HTML, so tags are dropped too and line breaks in the source
		// count as plain whitespace.
		return Html.fromHtml(text).toString();
	}

	/** Plain text as an HTML body: line breaks become &lt;br/&gt;. */
	public static String toHtml(String text) {
		// CRLF is normalised first; otherwise a stray \r would remain in front of each br tag.
		return text.replace("\r\n", "\n").replace("\n", "<br/>");
	}
}
