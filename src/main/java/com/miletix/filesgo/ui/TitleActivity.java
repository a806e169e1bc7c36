package com.miletix.filesgo.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * A screen that only shows its title: the screens the app starts whose work lies outside this
 * code.
 */
public abstract class TitleActivity extends Activity {
    private final int titleRes;

    protected TitleActivity(int titleRes) {
        this.titleRes = titleRes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView titleView = new TextView(this);
        titleView.setText(titleRes);
        setContentView(titleView);
    }
}
