/*
 * For card id 12, stores the item's scan result in the shared ScanResultCache and opens the app
 * manager with source code 102; other ids pass to next.
 */
package clean;

import android.app.Activity;
import android.content.Intent;

import com.miletix.filesgo.ui.cleaner.appmanager.AppManagerActivity;

public class ApkFilesHandler implements ActionHandler {
    @Override
    public void handle(Activity context, ListItem item, int id, ActionHandler next) {
        if (id == 12) {
            AnalyticsReporter.logClick("HomePage", "APK Files", null);
            ApkFilesItem apkFilesItem = (ApkFilesItem) item;
            Intent intent = new Intent(context, AppManagerActivity.class);
            intent.putExtra("key_intent_from_code", 102);
            ScanResultCache.getInstance(context.getApplicationContext()).setResult(apkFilesItem.result);
            // Request code comes from item.getType(), which is 12 for an ApkFilesItem, the same as
            // the id.
            context.startActivityForResult(intent, item.getType());
            if (apkFilesItem != null && apkFilesItem.result != null) {
                AnalyticsReporter.logClickDetail("HomePage", "APK Files", null, "" + apkFilesItem.result.size, null, null);
            }
        } else {
            next.handle(context, item, id, next);
        }
    }
}
