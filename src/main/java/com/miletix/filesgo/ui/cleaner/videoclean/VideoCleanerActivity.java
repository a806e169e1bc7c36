package com.miletix.filesgo.ui.cleaner.videoclean;

import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.cleaner.ResultListActivity;

/**
 * Video cleaner: lists the videos the home card's scan found (VideoHandler, request code 7).
 */
public class VideoCleanerActivity extends ResultListActivity {
    public VideoCleanerActivity() {
        super(R.string.string_video_cleaner);
    }
}
