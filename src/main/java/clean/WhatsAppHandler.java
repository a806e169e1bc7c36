/*
 * For card id 3, logs a click, caches the WhatsApp scan result and opens the shared app-clean
 * screen under request code 3; other ids go to next.
 */
package clean;

import android.app.Activity;
import android.content.Intent;

import com.miletix.filesgo.ui.appclean.AppCleanActivity;

public class WhatsAppHandler implements ActionHandler {
    @Override
    public void handle(Activity context, ListItem item, int id, ActionHandler next) {
        if (id == 3) {
            AnalyticsReporter.logClick("HomePage", "WhatsApp Cleaner", null);
            WhatsAppItem waItem = (WhatsAppItem) item;
            Intent intent = new Intent(context, AppCleanActivity.class);
            // The item must be a non-null WhatsAppItem, since its result is read here before the
            // null check.
            ScanResultCache.getInstance(context.getApplicationContext()).setResult(waItem.result);
            context.startActivityForResult(intent, id);
            if (waItem != null && waItem.result != null) {
                AnalyticsReporter.logClickDetail("HomePage", "WhatsApp Cleaner", null, "" + waItem.result.size, null, null);
            }
        } else {
            next.handle(context, item, id, next);
        }
    }

}
