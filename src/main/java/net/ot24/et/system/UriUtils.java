/*
 * Compares two Uris: both null counts as equal, exactly one null as unequal.
 */
package net.ot24.et.system;

import android.net.Uri;

public class UriUtils {
	/**
	 * 判断两个Uri是否相同
	 */
	public static boolean equalUris(Uri leftUri, Uri rightUri) {
		if (leftUri == null && rightUri == null)
			return true;
		if (leftUri != null && rightUri != null)
			return leftUri.equals(rightUri);
		return false;
	}

}
