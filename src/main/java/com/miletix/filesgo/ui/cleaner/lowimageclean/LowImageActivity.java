package com.miletix.filesgo.ui.cleaner.lowimageclean;

import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.cleaner.ResultListActivity;

/**
 * Low-quality images (memes): lists what the home card's scan found (LowImageHandler, request
 * code 16).
 */
public class LowImageActivity extends ResultListActivity {
    public LowImageActivity() {
        super(R.string.string_memes);
    }
}
