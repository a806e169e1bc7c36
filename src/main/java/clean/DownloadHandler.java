/*
 * For card id 11, logs a click, caches the downloads scan result and opens the download cleaner,
 * expecting a result under request code 11; other ids are forwarded to next.
 */
package clean;

import android.app.Activity;
import android.content.Intent;

import com.miletix.filesgo.ui.cleaner.downloadclean.DownLoadCleanerActivity;

public class DownloadHandler implements ActionHandler {
    @Override
    public void handle(Activity context, ListItem item, int id, ActionHandler next) {
        if (id == 11) {
            AnalyticsReporter.logClick("HomePage", "Downloaded Cleaner", null);
            DownloadItem dlItem = (DownloadItem) item;
            Intent intent = new Intent(context, DownLoadCleanerActivity.class);
            ScanResultCache.getInstance(context.getApplicationContext()).setResult(dlItem.result);
            context.startActivityForResult(intent, id);
            // The detail event carries the result size as a decimal string, so 2048 becomes
            // "2048".
            if (dlItem != null && dlItem.result != null) {
                AnalyticsReporter.logClickDetail("HomePage", "Downloaded Cleaner", null, "" + dlItem.result.size, null, null);
            }
        } else {
            next.handle(context, item, id, next);
        }
    }
}
