// Stand-in for the base library's size formatter: bytes as "12.3 MB" (1024 steps).
package com.baselib.utils;

import java.util.Locale;

public class SizeUtils {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    public static String formatSize(long bytes) {
        String[] parts = splitSize(bytes);
        return parts[0] + " " + parts[1];
    }

    /** {value, unit}, e.g. {"12.3", "MB"}; whole bytes below 1 KB. */
    public static String[] splitSize(long bytes) {
        if (bytes < 1024) {
            return new String[]{String.valueOf(Math.max(bytes, 0)), UNITS[0]};
        }
        double value = bytes;
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return new String[]{String.format(Locale.US, "%.1f", value), UNITS[unit]};
    }
}
