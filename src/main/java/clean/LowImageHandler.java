/*
 * For card id 16, caches the LowImage scan result and opens the LowImage screen under request code
 * 16; other ids go to next.
 */
package clean;

import android.app.Activity;
import android.content.Intent;

import com.miletix.filesgo.ui.cleaner.lowimageclean.LowImageActivity;

public class LowImageHandler implements ActionHandler {
    @Override
    public void handle(Activity context, ListItem item, int id, ActionHandler next) {
        if (id == 16) {
            LowImageItem fileItem = (LowImageItem) item;
            Intent intent = new Intent(context, LowImageActivity.class);
            // Unlike the sibling handlers, this fetches the cache with the activity itself rather
            // than its application context.
            ScanResultCache.getInstance(context).setResult(fileItem.result);
            context.startActivityForResult(intent, id);
            if (fileItem != null && fileItem.result != null) {
                AnalyticsReporter.logClickDetail("HomePage", "Duplicate Files", null, "" + fileItem.result.size, null, null);
            }
        } else {
            next.handle(context, item, id, next);
        }
    }
}
