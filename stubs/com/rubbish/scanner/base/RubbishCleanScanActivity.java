// Stand-in for the junk scanner module's scan screen: a plain Activity showing its title.
package com.rubbish.scanner.base;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class RubbishCleanScanActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("Junk scan");
        setContentView(title);
    }
}
