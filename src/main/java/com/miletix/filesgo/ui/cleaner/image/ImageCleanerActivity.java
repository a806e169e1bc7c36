package com.miletix.filesgo.ui.cleaner.image;

import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.cleaner.ResultListActivity;

/**
 * Image cleaner: lists the images the home card's scan found (ImageHandler, request code 1).
 */
public class ImageCleanerActivity extends ResultListActivity {
    public ImageCleanerActivity() {
        super(R.string.image_clean);
    }
}
