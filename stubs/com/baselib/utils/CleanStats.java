// Stand-in for the base library's cleaning statistics, kept in SharedPreferences.
package com.baselib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

public class CleanStats {
    private static final String PREFS = "clean_stats";
    private static final String KEY_CLEANED_SIZE = "cleaned_size";
    private static final String KEY_FIRST_USE = "first_use_time";

    /** The total cleaned so far as {value, unit}, e.g. {"12.3", "MB"}. */
    public static String[] getCleanedSize(Context context) {
        return SizeUtils.splitSize(prefs(context).getLong(KEY_CLEANED_SIZE, 0L));
    }

    /** Days of use, counting the first day as 1; the first call records that day. */
    public static int getUsageDays(Context context) {
        SharedPreferences prefs = prefs(context);
        long now = System.currentTimeMillis();
        long first = prefs.getLong(KEY_FIRST_USE, 0L);
        if (first <= 0 || first > now) {
            first = now;
            prefs.edit().putLong(KEY_FIRST_USE, first).apply();
        }
        return (int) ((now - first) / DateUtils.DAY_IN_MILLIS) + 1;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
