// Stand-in for the antivirus module's quick scan screen: a plain Activity showing its title.
package com.cleanapp.av.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class AntiVirusFastScanActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("Antivirus quick scan");
        setContentView(title);
    }
}
