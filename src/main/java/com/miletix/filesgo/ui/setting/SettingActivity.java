package com.miletix.filesgo.ui.setting;

import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.TitleActivity;

/**
 * Settings screen, started by the tools page, the my page and the drawer.
 */
public class SettingActivity extends TitleActivity {
    public SettingActivity() {
        super(R.string.string_setting);
    }
}
