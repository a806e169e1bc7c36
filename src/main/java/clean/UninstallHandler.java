/*
 * For card id 6, opens the app manager and logs an Uninstall detail event; other ids go to next.
 * With permission granted and an UninstallItem, it reports size, flag 1 and count; without
 * permission, it reports flag 0 and no figures.
 */
package clean;

import android.app.Activity;
import android.content.Intent;

import com.baselib.utils.PermissionUtils;
import com.miletix.filesgo.ui.cleaner.appmanager.AppManagerActivity;

public class UninstallHandler implements ActionHandler {
    @Override
    public void handle(Activity context, ListItem item, int id, ActionHandler next) {
        if (id == 6) {
            context.startActivity(new Intent(context, AppManagerActivity.class));
            if (PermissionUtils.isGranted(context)) {
                // If permission is granted but the item is not an UninstallItem, nothing is
                // logged.
                if (item instanceof UninstallItem) {
                    UninstallItem uninstallItem = (UninstallItem) item;
                    AnalyticsReporter.logClickDetail("HomePage", "Uninstall", null,
                            "" + uninstallItem.size, "1", "" + uninstallItem.count);
                }
            } else {
                AnalyticsReporter.logClickDetail("HomePage", "Uninstall", null, null, "0", null);
            }
        } else {
            next.handle(context, item, id, next);
        }
    }
}
