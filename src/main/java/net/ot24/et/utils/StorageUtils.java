/*
 * Reports the free bytes under /data from StatFs and flags storage below 100 KiB, which is 102400
 * bytes.
 */
package net.ot24.et.utils;

import android.os.StatFs;

/**
 * 针对不同的存储类型提供操作方法
 */
public class StorageUtils {
    private static long getAvailableBytes(String path) {
        StatFs fs = new StatFs(path);
        fs.restat(path);

        // Casting to long before multiplying keeps large volumes from overflowing int; for
        // example, 1,000,000 blocks of 4096 bytes.
        return ((long) fs.getAvailableBlocks()) * fs.getBlockSize();
    }
    
    /**
     * 获取 /data 目录下面的可用存储空间字节数
     * @return
     */
    public static long getDataAvailableBytes() {
      return getAvailableBytes("/data");
    }
    
    /**
     * /data 目录下面的存储空间是否太低了
     * @return
     */
    public static boolean isDataStorageLow() {
      return (getDataAvailableBytes() < (100*1024));
    }
}
