/*
 * For card id -1, logs a click, opens the notification cleaner, records the first entry in
 * preferences and posts a NotificationCleanEvent on the default EventBus; other ids go to next.
 */
package clean;

import android.app.Activity;

import org.greenrobot.eventbus.EventBus;

public class NotificationCleanHandler implements ActionHandler {
    @Override
    public void handle(Activity context, ListItem item, int id, ActionHandler next) {
        if (id == -1) {
            AnalyticsReporter.logClick("HomePage", "Notification Cleaner", null);
            NotificationCleanerHelper.open(context);
            PrefsHelper.putBoolean(context, "first_enter_nc_func", true);
            EventBus.getDefault().post(new NotificationCleanEvent());
        } else {
            next.handle(context, item, id, next);
        }
    }
}
