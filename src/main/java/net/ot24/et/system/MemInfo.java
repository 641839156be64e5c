/*
 * Reads up to 1024 bytes of /proc/meminfo in one call and scans line starts for MemTotal, MemFree
 * and Cached, storing each in bytes. Missing files and I/O errors leave all three at zero.
 */
package net.ot24.et.system;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class MemInfo {
	
	private long memTotal ;
	private long memFree ;
	private long cached ;
	byte [] buffer = new byte [1024] ;
	
	/**
	 * Compares raw bytes with the string's characters and needs at least one byte after the match.
	 */
	private boolean matchesAt(byte[] data, int offset, String str) {
		boolean match = false;
		int l=str.length();
		if (offset+l < data.length) {
			for (int i=0;i<l;) {
				if (data[offset+i] != str.charAt(i))
					return match;
				i++;
			}
			match = true;
		}
		return match;
	}
	/**
	 * Skips to the first digit on the line, parses that run and converts kB to bytes: "MemTotal:
	 * 2048 kB" gives 2097152. A line with no digits gives 0.
	 */
	private long parseKbValue(byte[] data, int offset) {
		long out = 0;
		while (offset<data.length && data[offset] != '\n') {
			if (data[offset] >= '0' && data[offset] <='9') {
				int start = offset;
				offset++;
				while (offset<data.length && data[offset] >= '0' && data[offset] <= '9')
					offset++;
				out = Integer.parseInt(
						new String(data, 0, start, offset-start))*1024L;
				return out;
			}
			offset++;
		}
		return 0;
	}
	public void read() {
		/* Each line of /proc/meminfo reads like "MemTotal:  123 kB". */
		FileInputStream is=null;
		try {
			memTotal = 0 ;
			memFree = 0 ;
			cached = 0 ;
			int off = 0;
			is = new FileInputStream("/proc/meminfo");
			int len = is.read(buffer);
			is.close();
			final int BUFLEN = buffer.length;
			int idx=0;
			// Stops after three matches or at the end of the bytes read; after each line, off
			// moves past its newline so every test starts at a line beginning.
			while (off < len && idx < 3) {
				if (matchesAt(buffer, off, "MemTotal")) {
					off+=8;
					memTotal= parseKbValue(buffer, off);
					idx++;
				} else if (matchesAt(buffer, off, "MemFree")) {
					off+=7;
					memFree= parseKbValue(buffer, off);
					idx++;
				} else if (matchesAt(buffer, off, "Cached")) {
					off+=6;
					cached= parseKbValue(buffer, off);
					idx++;
				}
				while (off<BUFLEN && buffer[off] != '\n') off++;
				off++;
			}
		} catch(FileNotFoundException e){
		} catch(IOException e){
		} finally {
		}
	}

	public long getMemTotal() {
		return memTotal;
	}
}
