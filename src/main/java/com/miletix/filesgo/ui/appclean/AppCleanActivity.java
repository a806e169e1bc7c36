package com.miletix.filesgo.ui.appclean;

import com.miletix.filesgo.ui.cleaner.ResultListActivity;

/**
 * App cleaner shared by the WeChat, WhatsApp and Facebook cards (request codes 2, 3 and 4):
 * lists the app's files the card's scan found, under the activity's label.
 */
public class AppCleanActivity extends ResultListActivity {
    public AppCleanActivity() {
        super(0);
    }
}
