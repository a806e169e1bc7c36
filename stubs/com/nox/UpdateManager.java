// Stand-in for the update module: no update server, so every check answers "up to date".
package com.nox;

import android.content.Context;
import android.widget.Toast;

public class UpdateManager {
    public static void checkUpdate(Context context) {
        Toast.makeText(context, "You have the latest version", Toast.LENGTH_SHORT).show();
    }
}
