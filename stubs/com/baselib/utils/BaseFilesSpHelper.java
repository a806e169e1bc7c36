// Stand-in for the base library's files SharedPreferences helper.
package com.baselib.utils;

import android.content.Context;

public class BaseFilesSpHelper {
    private static final String PREFS = "base_files_sp";
    private static final String KEY_PREVIEW_LAST_AD_SHOW_TIME = "SP_KEY_LAST_PREVIEW_AD_SHOW_TIME";

    /** When the file-preview ad last showed (ms), 0 when never. */
    public static long getPreviewFileLastAdShowTime(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong(KEY_PREVIEW_LAST_AD_SHOW_TIME, 0L);
    }

    /** Records when the file-preview ad last showed (ms). */
    public static void setPreviewFileLastAdShowTime(Context context, long time) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putLong(KEY_PREVIEW_LAST_AD_SHOW_TIME, time).apply();
    }
}
