// Stand-in for the antivirus module's virus-database updater: no server, the database is current.
package com.cleanapp.av.lib.helper;

import android.content.Context;
import android.widget.Toast;

public class VirusDbUpdateHelper {
    private final Context context;
    private String source;

    public VirusDbUpdateHelper(Context context) {
        this.context = context;
    }

    /** Where the update was started from (e.g. "Menu"). */
    public void setSource(String source) {
        this.source = source;
    }

    public void update() {
        Toast.makeText(context, "Virus database is up to date", Toast.LENGTH_SHORT).show();
    }
}
