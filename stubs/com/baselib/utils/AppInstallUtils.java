// Stand-in for the base library's install-time helper: this app's first install time (ms).
package com.baselib.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInstallUtils {
    public static long getInstallTime(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return System.currentTimeMillis();
        }
    }
}
