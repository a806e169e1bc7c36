package com.miletix.filesgo.ui.cleaner.appmanager;

import clean.ListItem;
import clean.StorageScanner;

import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.cleaner.ResultListActivity;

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
        return new ArrayList<ListItem>(StorageScanner.userApps(getPackageManager()));
    }
}
