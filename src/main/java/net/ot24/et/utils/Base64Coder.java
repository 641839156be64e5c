package net.ot24.et.utils;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

/**
 * Encodes and decodes to and from Base64 notation.
 */

public class Base64Coder {
	// Mapping table from 6-bit nibbles to Base64 characters.
	char[] alphabet;

	// Mapping table from Base64 characters to 6-bit nibbles.
	int[] decodeTable = new int[256];

	/**
	 * Creates a coder using the default alphabet.
	 */
	public Base64Coder() {
		// The default alphabet is a permutation of 64 characters, so output is not interchangeable
		// with standard Base64; both ends must use the same table.
		this.alphabet = "STUabcdDEFstABCZhijKLMNgQRY789!.PHIJklmOr2345601uvwxyzGVWXefnopq"
				.toCharArray();
		this.initDecodeTable();
	}

	/**
	 * Creates a coder using the given alphabet.
	 * 
	 * @param alphabet
	 *            The Base64 alphabet
	 */
	public Base64Coder(String alphabet) {
		this.alphabet = alphabet.toCharArray();
		this.initDecodeTable();
	}

	/**
	 * Fills the reverse table; any byte not in the alphabet maps to -1 and is later skipped by
	 * decode. '=' maps to 0 so padding counts as a valid character during length checks.
	 */
	void initDecodeTable() {
		Arrays.fill(this.decodeTable, -1);
		for (int i = 0, iS = this.alphabet.length; i < iS; i++)
			this.decodeTable[this.alphabet[i]] = i;
		this.decodeTable['='] = 0;
	}

	/**
	 * Encodes a byte array into Base64 printable chars array.
	 * 
	 * @param in
	 *            An array containing the data bytes to be encoded.
	 * @param lineSep
	 *            indicates whether or not to add new lines to the encoded output.
	 * @return A character array containing the Base64 encoded data.
	 */
	public final char[] encodeToChars(byte[] in, boolean lineSep) {
		int sLen = in != null ? in.length : 0;
		if (sLen == 0) {
			return new char[0];
		}
		// Example: 7 input bytes give eLen 6, cCnt 12 output characters, and one leftover byte.
		int eLen = (sLen / 3) * 3; // Length of even 24-bits.
		int cCnt = ((sLen - 1) / 3 + 1) << 2; // Returned character count
		// With line separators, a CRLF pair is reserved per 76 characters except after the last
		// line; 80 characters reserve 2 extra slots.
		int dLen = cCnt + (lineSep ? (cCnt - 1) / 76 << 1 : 0); // Length of
																		// returned
																		// array
		char[] dArr = new char[dLen];

		// Encode even 24-bits
		for (int s = 0, d = 0, cc = 0; s < eLen;) {
			// Copy next three bytes into lower 24 bits of int, paying attension
			// to sign.
			int i = (in[s++] & 0xff) << 16 | (in[s++] & 0xff) << 8 | (in[s++] & 0xff);

			// Encode the int into four chars
			dArr[d++] = this.alphabet[(i >>> 18) & 0x3f];
			dArr[d++] = this.alphabet[(i >>> 12) & 0x3f];
			dArr[d++] = this.alphabet[(i >>> 6) & 0x3f];
			dArr[d++] = this.alphabet[i & 0x3f];

			// Add optional line separator
			if (lineSep && ++cc == 19 && d < dLen - 2) {
				dArr[d++] = '\r';
				dArr[d++] = '\n';
				cc = 0;
			}
		}

		// Pad and encode last bits if source isn't an even 24 bits.
		int left = sLen - eLen; // 0 - 2.
		// The tail is written at the fixed end of the array, not at the loop's d, which is why
		// dLen must account exactly for separators.
		if (left > 0) {
			// Prepare the int
			int i = ((in[eLen] & 0xff) << 10) | (left == 2 ? ((in[sLen - 1] & 0xff) << 2) : 0);

			// Set last four chars
			dArr[dLen - 4] = this.alphabet[i >> 12];
			// The leftover bytes are packed into 18 bits (byte1 << 10 | byte2 << 2), so i >> 12 is
			// the top 6 bits and needs no mask.
			dArr[dLen - 3] = this.alphabet[(i >>> 6) & 0x3f];
			// One leftover byte yields two characters plus "=="; two leftover bytes yield three
			// characters plus "=".
			dArr[dLen - 2] = left == 2 ? this.alphabet[i & 0x3f] : '=';
			dArr[dLen - 1] = '=';
		}
		return dArr;
	}

	/**
	 * Encodes a byte array into Base64 printable bytes array.
	 * 
	 * @param data
	 *            The byte array to encode.
	 * @return The encoded byte array.
	 */
	public static final byte[] encode(byte[] data) {
		// Each call builds a new coder with the default alphabet, so the decode table is rebuilt
		// every time.
		return new Base64Coder().encodeBytes(data, false);
	}

	/**
	 * Encodes a byte array into Base64 printable bytes array.
	 * 
	 * @param data
	 *            The byte array to encode.
	 * @return The encoded byte array.
	 */
	public static final byte[] encodeWithAlphabet(String alphabet, byte[] data) {
		return new Base64Coder(alphabet).encodeBytes(data, false);
	}

	/**
	 * Encodes a byte array into Base64 printable bytes array.
	 * 
	 * @param in
	 *            An array containing the data bytes to be encoded.
	 * @param lineSep
	 *            indicates whether or not to add new lines to the encoded output.
	 * @return The encoded byte array.
	 */
	public final byte[] encodeBytes(byte[] in, boolean lineSep) {
		// Same layout rules as encodeToChars; characters are cast to byte, so the alphabet must
		// hold only single-byte characters.
		int sLen = in != null ? in.length : 0;
		if (sLen == 0) {
			return new byte[0];
		}
		int eLen = (sLen / 3) * 3; // Length of even 24-bits.
		int cCnt = ((sLen - 1) / 3 + 1) << 2; // Returned character count
		int dLen = cCnt + (lineSep ? (cCnt - 1) / 76 << 1 : 0); // Length of
																		// returned
																		// array
		byte[] dArr = new byte[dLen];

		// Encode even 24-bits
		for (int s = 0, d = 0, cc = 0; s < eLen;) {
			// Copy next three bytes into lower 24 bits of int, paying attension
			// to sign.
			int i = (in[s++] & 0xff) << 16 | (in[s++] & 0xff) << 8 | (in[s++] & 0xff);

			// Encode the int into four chars
			dArr[d++] = (byte) this.alphabet[(i >>> 18) & 0x3f];
			dArr[d++] = (byte) this.alphabet[(i >>> 12) & 0x3f];
			dArr[d++] = (byte) this.alphabet[(i >>> 6) & 0x3f];
			dArr[d++] = (byte) this.alphabet[i & 0x3f];

			// Add optional line separator
			if (lineSep && ++cc == 19 && d < dLen - 2) {
				dArr[d++] = '\r';
				dArr[d++] = '\n';
				cc = 0;
			}
		}

		// Pad and encode last bits if source isn't an even 24 bits.
		int left = sLen - eLen; // 0 - 2.
		if (left > 0) {
			// Prepare the int
			int i = ((in[eLen] & 0xff) << 10) | (left == 2 ? ((in[sLen - 1] & 0xff) << 2) : 0);

			// Set last four chars
			dArr[dLen - 4] = (byte) this.alphabet[i >> 12];
			dArr[dLen - 3] = (byte) this.alphabet[(i >>> 6) & 0x3f];
			dArr[dLen - 2] = left == 2 ? (byte) this.alphabet[i & 0x3f] : (byte) '=';
			dArr[dLen - 1] = (byte) '=';
		}
		return dArr;
	}

	public static final byte[] decodeWithAlphabet(String alphabet, byte[] d) {
		return new Base64Coder(alphabet).decode(d);
	}

	/**
	 * Decodes Base64 content in byte array format and returns the decoded byte
	 * array.
	 * 
	 * @param source
	 *            The Base64 encoded data
	 * @return decoded data, or null if the count of valid chars is not a
	 *         multiple of four
	 */
	public final byte[] decode(byte[] source) {
		int l = 0;
		for (int i = 0, iS = source.length; i < iS; ++i) {
			if (this.decodeTable[source[i] & 0xff] < 0)
				++l;
		}

		int outBuffPosn = 0;
		// Returns null unless the number of recognised characters, padding included, is a multiple
		// of four.
		if ((source.length - l) % 4 == 0) {
			int chunkEnd = source.length;
			// Count endWord padding chars
			int padding = 0;
			// Scans back from the end counting '=' until the first character that decodes above 0;
			// a trailing alphabet character at index 0 also stops the scan.
			while (chunkEnd > 1) {
				if (this.decodeTable[source[--chunkEnd] & 0xff] > 0)
					break;
				if (source[chunkEnd] == '=')
					++padding;
			}

			// Example: 8 valid characters ending in "==" give 8*6/8 - 2 = 4 output bytes.
			byte[] outBuff = new byte[((source.length - l) * 6 >> 3) - padding];
			for (int chunkBeg = 0; outBuffPosn < outBuff.length;) {
				int octet = 0;
				for (int j = 0; j < 4; j++) {
					int idx = this.decodeTable[source[chunkBeg++] & 0xff];
					// Unrecognised bytes are skipped by retrying the same slot, so separators
					// inside the input do not shift the 6-bit groups.
					if (idx >= 0)
						octet |= idx << 18 - j * 6;
					else
						--j;
				}

				outBuff[outBuffPosn++] = (byte) (octet >> 16);
				// The last group may supply only one or two bytes; the output length cuts off bits
				// that came from padding.
				if (outBuffPosn < outBuff.length) {
					outBuff[outBuffPosn++] = (byte) (octet >> 8);
					if (outBuffPosn < outBuff.length) {
						outBuff[outBuffPosn++] = (byte) octet;
					}
				}
			}
			return outBuff;
		}
		else
			return null;
	}

	public static final String encodeStringWithAlphabet(String str, String alphabet) {
		return Base64Coder.encodeString(new Base64Coder(alphabet), str);
	}

	/**
	 * Encodes String data into Base64 chars string.
	 * 
	 * @param data
	 *            The data encode string representation use UTF-8
	 * @return The Base64 chars string
	 */
	public static final String encodeString(Base64Coder b64c, String data) {
		String encodeStr = null;
		try {
			// Returns null if UTF-8 is reported unsupported; data must not be null.
			encodeStr = new String(b64c.encodeToChars(data.getBytes("UTF-8"), false));
		} catch (UnsupportedEncodingException e) {
			System.err.println("Base64 encoding error: " + e.getMessage());
			e.printStackTrace();
		}
		return encodeStr;
	}
}
