/*
 * For card id 15, logs a click, caches the duplicate-file scan result and opens the duplicate
 * cleaner under request code 15; any other id goes to next.
 */
package clean;

import android.app.Activity;
import android.content.Intent;

import com.miletix.filesgo.ui.cleaner.duplicateclean.DuplicateCleanerActivity;

public class DuplicateHandler implements ActionHandler {
    @Override
    public void handle(Activity context, ListItem item, int id, ActionHandler next) {
        if (id == 15) {
            AnalyticsReporter.logClick("HomePage", "Duplicate Files", null);
            DuplicateItem dupItem = (DuplicateItem) item;
            // The cache is set before the launch; the item must be a non-null DuplicateItem, as
            // its result is read here.
            ScanResultCache.getInstance(context.getApplicationContext()).setResult(dupItem.result);
            context.startActivityForResult(
                    new Intent(context, DuplicateCleanerActivity.class), id);
            if (dupItem != null && dupItem.result != null) {
                AnalyticsReporter.logClickDetail("HomePage", "Duplicate Files", null, "" + dupItem.result.size, null, null);
            }
        } else {
            next.handle(context, item, id, next);
        }
    }
}
