package com.miletix.filesgo.ui.boost;

import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.TitleActivity;

/**
 * Memory boost screen, started by the home card (request code 27), the tools page, the drawer
 * and the storage card's boost button.
 */
public class NotificationBoostActivity extends TitleActivity {
    public NotificationBoostActivity() {
        super(R.string.junk_memory);
    }
}
