/*
 * Opens the junk scan for card id 21 or 20 with source HomePage and logs a click; other ids go to
 * next. It reads no item data.
 */
package clean;

import android.app.Activity;
import android.content.Intent;

import com.rubbish.scanner.base.RubbishCleanScanActivity;

public class JunkHandler implements ActionHandler {
    @Override
    public void handle(Activity context, ListItem item, int id, ActionHandler next) {
        // Both 20 and 21 lead to the same junk scan; JunkItem reports 21.
        if (id == 21 || id == 20)
        {
            AnalyticsReporter.logClick("HomePage", "Junk Files", null);
            Intent intent = new Intent(context, RubbishCleanScanActivity.class);
            intent.putExtra("key_statistic_constants_from_source","HomePage");
            context.startActivity(intent);
        } else {
            next.handle(context, item, id, next);
        }
    }
}
