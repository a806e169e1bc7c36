package com.miletix.filesgo.ui.cleaner.downloadclean;

import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.cleaner.ResultListActivity;

/**
 * Download cleaner: lists the downloaded files the home card's scan found (DownloadHandler,
 * request code 11).
 */
public class DownLoadCleanerActivity extends ResultListActivity {
    public DownLoadCleanerActivity() {
        super(R.string.bdr);
    }
}
