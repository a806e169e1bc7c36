package com.miletix.filesgo.ui.ui;

import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.TitleActivity;

/**
 * CPU cooler screen, started by the home card, the tools page and the drawer (extras
 * key_statistic_constants_from_source, temp, from).
 */
public class CpuScanActivity extends TitleActivity {
    public CpuScanActivity() {
        super(R.string.cpu_cooler);
    }
}
