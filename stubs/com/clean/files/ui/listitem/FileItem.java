// Stands in for the maker's list-item module (com.clean.files.ui.listitem): one file a scan found.
package com.clean.files.ui.listitem;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class FileItem extends CleanListItem {
    /** The file's category (1 video, 2 document, 3 text, 5 photo, 6 audio, ...), also its view type. */
    public int category;
    public String name;
    public String path;
    public String iconPath;
    public int moreCount;
    public String mimeType;
    public long duration;
    public long modifiedTime;
    public boolean installed;
    public String tag;

    @Override
    public int getType() {
        return category;
    }

    /**
     * An APK shows its app's label, any other file its name.
     */
    public String getDisplayName(Context context) {
        if (path != null && path.endsWith(".apk")) {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageArchiveInfo(path, 0);
            if (info != null && info.applicationInfo != null) {
                info.applicationInfo.sourceDir = path;
                info.applicationInfo.publicSourceDir = path;
                return pm.getApplicationLabel(info.applicationInfo).toString();
            }
        }
        return name;
    }
}
