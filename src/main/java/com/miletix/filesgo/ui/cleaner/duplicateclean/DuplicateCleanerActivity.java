package com.miletix.filesgo.ui.cleaner.duplicateclean;

import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.cleaner.ResultListActivity;

/**
 * Duplicate cleaner: lists the duplicate files the home card's scan found (DuplicateHandler,
 * request code 15).
 */
public class DuplicateCleanerActivity extends ResultListActivity {
    public DuplicateCleanerActivity() {
        super(R.string.string_duplicate_files);
    }
}
