/*
 * Logs an Applock click and opens the app lock password screen for card id 26; any other id is
 * forwarded to next.
 */
package clean;

import android.app.Activity;

import com.kot.applock.activity.AppLockPasswordActivity;

public class AppLockHandler implements ActionHandler {
    @Override
    public void handle(Activity context, ListItem item, int id, ActionHandler next) {
        if (id == 26) {
            AnalyticsReporter.logClick("HomePage", "Applock", null);
            AppLockPasswordActivity.start(context);
        } else {
            next.handle(context, item, id, next);
        }
    }
}
