// Stand-in for the antivirus module's full scan screen: a plain Activity showing its title.
package com.cleanapp.av.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class AntivirusFullScanActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("Antivirus full scan");
        setContentView(title);
    }
}
