/*
 * For card id 13, logs a click, caches the document scan result and opens the document cleaner
 * under request code 13; other ids go to next.
 */
package clean;

import android.app.Activity;
import android.content.Intent;

import com.miletix.filesgo.ui.cleaner.docclean.DocCleanerActivity;

public class DocHandler implements ActionHandler {
    @Override
    public void handle(Activity context, ListItem item, int id, ActionHandler next) {
        if (id == 13) {
            AnalyticsReporter.logClick("HomePage", "Document Cleaner", null);
            // Id 13 must arrive with a non-null DocItem, because its result is read before the
            // null check below.
            DocItem docItem = (DocItem) item;
            Intent intent = new Intent(context, DocCleanerActivity.class);
            ScanResultCache.getInstance(context.getApplicationContext()).setResult(docItem.result);
            context.startActivityForResult(intent, id);
            if (docItem != null && docItem.result != null) {
                AnalyticsReporter.logClickDetail("HomePage", "Document Cleaner", null, "" + docItem.result.size, null, null);
            }
        } else {
            next.handle(context, item, id, next);
        }
    }
}
