/*
 * For card id 1, logs a click, caches the image scan result and opens the image cleaner under
 * request code 1; other ids go to next.
 */
package clean;

import android.app.Activity;
import android.content.Intent;

import com.miletix.filesgo.ui.cleaner.image.ImageCleanerActivity;

public class ImageHandler implements ActionHandler {
    @Override
    public void handle(Activity context, ListItem item, int id, ActionHandler next) {
        if (id == 1) {
            AnalyticsReporter.logClick("HomePage", "Image Cleaner", null);
            ImageItem imageItem = (ImageItem) item;
            Intent intent = new Intent(context, ImageCleanerActivity.class);
            ScanResultCache.getInstance(context.getApplicationContext()).setResult(imageItem.result);
            context.startActivityForResult(intent, id);
            // Size detail is sent only when a scan result exists, after the screen has been asked
            // to start.
            if (imageItem != null && imageItem.result != null) {
                AnalyticsReporter.logClickDetail("HomePage", "Image Cleaner", null, "" + imageItem.result.size, null, null);
            }
        } else {
            next.handle(context, item, id, next);
        }
    }
}
