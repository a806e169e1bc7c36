package com.miletix.filesgo.ui.cleaner.appmanager;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import clean.CacheItem;
import clean.ListItem;

import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.cleaner.ResultListActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * App manager. Started with key_intent_from_code 102 (the APK files card, whose handler caches its
 * result) it lists the cached APK files; otherwise (100, 101 or no code) the installed apps that
 * are not system apps.
 */
public class AppManagerActivity extends ResultListActivity {
    public AppManagerActivity() {
        super(R.string.string_app_manager);
    }

    @Override
    protected List<ListItem> loadItems() {
        if (getIntent().getIntExtra("key_intent_from_code", 0) == 102) {
            return super.loadItems();
        }
        PackageManager pm = getPackageManager();
        List<ListItem> items = new ArrayList<>();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            CacheItem item = new CacheItem();
            item.name = pm.getApplicationLabel(info).toString();
            item.size = new File(info.sourceDir).length();
            item.iconPath = info.sourceDir;
            items.add(item);
        }
        return items;
    }
}
