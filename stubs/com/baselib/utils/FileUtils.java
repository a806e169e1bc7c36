// Stand-in for the base library's file helper.
package com.baselib.utils;

import java.util.Locale;

public class FileUtils {
    /** Lower-case extension without the dot ("mp4"), "" when the file name has none. */
    public static String getExtension(String path) {
        if (path == null) {
            return "";
        }
        int dot = path.lastIndexOf('.');
        if (dot < 0 || dot < path.lastIndexOf('/')) {
            return "";
        }
        return path.substring(dot + 1).toLowerCase(Locale.US);
    }
}
