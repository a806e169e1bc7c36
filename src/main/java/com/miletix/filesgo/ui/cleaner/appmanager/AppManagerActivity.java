package com.miletix.filesgo.ui.cleaner.appmanager;

import clean.ListItem;
import clean.ScanResultCache;
import clean.StorageScanner;

import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.cleaner.ResultListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * App manager. Started with key_intent_from_code 102 (the APK files card or the tools tile) it lists
 * the APK files of shared storage when the storage scan ends, and caches them for the preview;
 * otherwise (100, 101 or no code) the installed apps that are not system apps.
 */
public class AppManagerActivity extends ResultListActivity {
    public AppManagerActivity() {
        super(R.string.string_app_manager);
    }

    @Override
    protected List<ListItem> loadItems() {
        if (getIntent().getIntExtra("key_intent_from_code", 0) == 102) {
            final List<ListItem> items = new ArrayList<>();
            StorageScanner.scan(this, result -> {
                ScanResultCache.ScanResult apks = result.files.get(12);
                ScanResultCache.getInstance(getApplicationContext()).setResult(apks);
                items.addAll(apks.items);
                listView.getAdapter().notifyDataSetChanged();
            });
            return items;
        }
        return new ArrayList<ListItem>(StorageScanner.userApps(getPackageManager()));
    }
}
