// Stand-in for the base library's feature switches, kept in SharedPreferences (on by default).
package com.baselib.utils;

import android.content.Context;

public class FeatureSwitch {
    private static final String PREFS = "feature_switch";
    private static final String KEY_DETAIL = "detail_enabled";

    public static boolean isDetailEnabled(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_DETAIL, true);
    }
}
