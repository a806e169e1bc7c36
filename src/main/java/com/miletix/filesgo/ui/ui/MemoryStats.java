package com.miletix.filesgo.ui.ui;

import android.app.ActivityManager;
import android.content.Context;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MemoryStats {

    /** The share of RAM in use, from 0 to 1, rounded to the given number of decimal places. */
    public static float getUsedRatio(Context context, int scale) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        if (info.totalMem <= 0) {
            return 0;
        }
        float ratio = (float) (info.totalMem - info.availMem) / info.totalMem;
        return new BigDecimal(ratio).setScale(scale, RoundingMode.HALF_UP).floatValue();
    }
}
