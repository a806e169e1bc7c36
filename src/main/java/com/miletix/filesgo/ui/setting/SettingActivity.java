package com.miletix.filesgo.ui.setting;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.miletix.filesgo.R;

/**
 * Settings screen, started by the tools page, the my page and the drawer.
 */
public class SettingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView titleView = new TextView(this);
        titleView.setText(R.string.string_setting);
        setContentView(titleView);
    }
}
