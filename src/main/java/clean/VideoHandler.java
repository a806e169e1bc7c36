/*
 * For card id 7, caches the video scan result and opens the video cleaner with from_source 1 under
 * request code 7; other ids go to next.
 */
package clean;

import android.app.Activity;
import android.content.Intent;

import com.miletix.filesgo.ui.cleaner.videoclean.VideoCleanerActivity;

public class VideoHandler implements ActionHandler {
    @Override
    public void handle(Activity context, ListItem item, int id, ActionHandler next) {
        if (id == 7) {
            VideoItem videoItem = (VideoItem) item;
            Intent intent = new Intent(context, VideoCleanerActivity.class);
            intent.putExtra("from_source", 1);
            ScanResultCache.getInstance(context.getApplicationContext()).setResult(videoItem.result);
            context.startActivityForResult(intent, id);
            // Only the size detail is logged here, and only when a scan result exists.
            if (videoItem != null && videoItem.result != null) {
                AnalyticsReporter.logClickDetail("HomePage", "Videos Clean", null, "" + videoItem.result.size, null, null);
            }
        } else {
            next.handle(context, item, id, next);
        }
    }
}
