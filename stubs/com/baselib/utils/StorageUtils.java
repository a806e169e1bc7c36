// Stand-in for the base library's storage helper: total/free bytes of the primary storage (StatFs).
package com.baselib.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

public class StorageUtils {
    public static class Volume {
        public long totalSize;
        public long freeSize;
    }

    public static class StorageInfo {
        public Volume primary;
    }

    public static StorageInfo getStorageInfo(Context context) {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        StorageInfo info = new StorageInfo();
        info.primary = new Volume();
        info.primary.totalSize = statFs.getTotalBytes();
        info.primary.freeSize = statFs.getAvailableBytes();
        return info;
    }
}
