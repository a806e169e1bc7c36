package com.miletix.filesgo.ui.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.miletix.filesgo.R;

/**
 * CPU cooler screen, started by the home card, the tools page and the drawer (extras
 * key_statistic_constants_from_source, temp, from).
 */
public class CpuScanActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView titleView = new TextView(this);
        titleView.setText(R.string.cpu_cooler);
        setContentView(titleView);
    }
}
