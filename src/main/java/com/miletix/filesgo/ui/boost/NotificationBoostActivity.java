package com.miletix.filesgo.ui.boost;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.miletix.filesgo.R;

/**
 * Memory boost screen, started by the home card (request code 27), the tools page, the drawer
 * and the storage card's boost button.
 */
public class NotificationBoostActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView titleView = new TextView(this);
        titleView.setText(R.string.junk_memory);
        setContentView(titleView);
    }
}
