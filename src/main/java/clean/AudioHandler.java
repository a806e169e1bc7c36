/*
 * For card id 10, puts the audio scan result in the shared ScanResultCache, then opens the audio
 * cleaner with from_source 2 and request code 10; other ids go to next.
 */
package clean;

import android.app.Activity;
import android.content.Intent;

import com.miletix.filesgo.ui.cleaner.audioclean.AudioCleanerActivity;

public class AudioHandler implements ActionHandler {
    @Override
    public void handle(Activity context, ListItem item, int id, ActionHandler next) {
        if (id != 10) {
            next.handle(context, item, id, next);
        } else {
            AudioItem audioItem = (AudioItem) item;
            Intent intent = new Intent(context, AudioCleanerActivity.class);
            intent.putExtra("from_source", 2);
            ScanResultCache.getInstance(context.getApplicationContext()).setResult(audioItem.result);
            context.startActivityForResult(intent, id);
            // Size detail is logged only when the item carries a scan result.
            if (audioItem != null && audioItem.result != null) {
                AnalyticsReporter.logClickDetail("HomePage", "Audios Clean", null, "" + audioItem.result.size, null, null);
            }
        }
    }
}
