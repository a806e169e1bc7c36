package com.miletix.filesgo.ui.cleaner.docclean;

import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.cleaner.ResultListActivity;

/**
 * Document cleaner: lists the documents the home card's scan found (DocHandler, request code 13).
 */
public class DocCleanerActivity extends ResultListActivity {
    public DocCleanerActivity() {
        super(R.string.home_item_app_doc_title);
    }
}
