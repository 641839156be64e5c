/*
 * Holds a response text and its parsed JSON; toString returns the text.
 */
package net.ot24.et.compression;

import org.json.JSONObject;

public final class JsonResult {
	String text;
	JSONObject json;

	public final String toString() {
		return text;
	}

	public final JSONObject getJson() {
		return json;
	}

}
