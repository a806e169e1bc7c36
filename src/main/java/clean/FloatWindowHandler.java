package clean;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class FloatWindowHandler implements ActionHandler {
    @Override
    public void handle(Activity context, ListItem item, int id, ActionHandler next) {
        // Id 5 opens the system screen where the user allows this app to draw over other apps.
        if (id == 5) {
            AnalyticsReporter.logClick("HomePage", "Floating Window", null);
            context.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + context.getPackageName())));
        } else {
            next.handle(context, item, id, next);
        }
    }
}
