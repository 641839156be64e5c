/*
 * Hashes a byte array with MessageDigest and writes the 16-byte result as hex.
 */
package net.ot24.et.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as lower-case hex.
 */
public class Md5Util {

	public static String md5(byte[] data) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(data);
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// b & 0xff reads the byte as unsigned, so -1 prints as ff and not ffffffff. %02x
				// pads 0x0a to 0a, so the result is always 32 characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// A missing MD5 algorithm is reported as an unchecked exception, so callers need no
			// try.
			throw new IllegalStateException(e);
		}
	}
}
