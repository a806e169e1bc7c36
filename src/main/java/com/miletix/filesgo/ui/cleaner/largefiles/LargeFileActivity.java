package com.miletix.filesgo.ui.cleaner.largefiles;

import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.cleaner.ResultListActivity;

/**
 * Large files: lists the large files the home card's scan found (LargeFileHandler, request code
 * 14).
 */
public class LargeFileActivity extends ResultListActivity {
    public LargeFileActivity() {
        super(R.string.string_large_files);
    }
}
