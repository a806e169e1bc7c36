/*
 * For card id 14, caches the large-file scan result and opens the large-file screen under request
 * code 14, logging only the size detail; other ids go to next.
 */
package clean;

import android.app.Activity;
import android.content.Intent;

import com.miletix.filesgo.ui.cleaner.largefiles.LargeFileActivity;

public class LargeFileHandler implements ActionHandler {
    @Override
    public void handle(Activity context, ListItem item, int id, ActionHandler next) {
        if (id == 14) {
            LargeFileItem fileItem = (LargeFileItem) item;
            Intent intent = new Intent(context, LargeFileActivity.class);
            // The item must be a non-null LargeFileItem, because its result is read here, before
            // the null check.
            ScanResultCache.getInstance(context.getApplicationContext()).setResult(fileItem.result);
            context.startActivityForResult(intent, id);
            if (fileItem != null && fileItem.result != null) {
                AnalyticsReporter.logClickDetail("HomePage", "Large Files", null, "" + fileItem.result.size, null, null);
            }
        } else {
            next.handle(context, item, id, next);
        }
    }
}
