/*
 * For card id 4, caches the Facebook scan result and opens the shared app-clean screen under
 * request code 4; other ids go to next. No plain click event is logged, only the size detail when
 * a result exists.
 */
package clean;

import android.app.Activity;
import android.content.Intent;

import com.miletix.filesgo.ui.appclean.AppCleanActivity;

public class FacebookHandler implements ActionHandler {
    @Override
    public void handle(Activity context, ListItem item, int id, ActionHandler next) {
        if (id == 4) {
            FacebookItem facebookItem = (FacebookItem) item;
            Intent intent = new Intent(context, AppCleanActivity.class);
            ScanResultCache.getInstance(context.getApplicationContext()).setResult(facebookItem.result);
            context.startActivityForResult(intent, id);
            if (facebookItem != null && facebookItem.result != null) {
                AnalyticsReporter.logClickDetail("HomePage", "Facebook Cleaner", null, "" + facebookItem.result.size, null, null);
            }
        } else {
            next.handle(context, item, id, next);
        }
    }
}
