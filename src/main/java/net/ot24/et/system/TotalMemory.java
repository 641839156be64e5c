/*
 * Caches total memory from MemInfo after the first call; a failed read caches 0.
 */
package net.ot24.et.system;

public final class TotalMemory {

	private static long totalMemory = -1;
	
	public static long getTotalMemory() {
		if (totalMemory < 0) {
			MemInfo memInfo = new MemInfo();
			memInfo.read();
			totalMemory = memInfo.getMemTotal();
		}
		return totalMemory;
	}
}
