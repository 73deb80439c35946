/*
 * Reports a folder's size as text by summing file lengths recursively.
 */
package cn.brivenix.utils;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

public class ClearCache {

    /** The folder's size as text: "0.00KB", "1.25MB", "2.00GB". */
    public static String getCacheSize(File dir) {
        // 1,310,720 bytes gives 1280 KB, which passes the first check and becomes 1.25MB.
        double size = sizeOf(dir) / 1024.0;
        String unit = "KB";
        if (size >= 1024) {
            size /= 1024;
            unit = "MB";
        }
        if (size >= 1024) {
            size /= 1024;
            unit = "GB";
        }
        return new BigDecimal(size).setScale(2, RoundingMode.HALF_UP).toPlainString() + unit;
    }

    private static long sizeOf(File f) {
        File[] files = f.listFiles();
        // listFiles returns null for a plain file or for a folder it cannot list, and that entry
        // then counts as its own length.
        if (files == null) return f.length();
        long n = 0;
        for (File c : files) n += sizeOf(c);
        return n;
    }
}
