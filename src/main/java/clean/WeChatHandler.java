/*
 * For card id 2, caches the WeChat scan result and opens the shared app-clean screen under request
 * code 2; other ids go to next.
 */
package clean;

import android.app.Activity;
import android.content.Intent;

import com.miletix.filesgo.ui.appclean.AppCleanActivity;

public class WeChatHandler implements ActionHandler {
    @Override
    public void handle(Activity context, ListItem item, int id, ActionHandler next) {
        if (id == 2) {
            WeChatItem wcItem = (WeChatItem) item;
            Intent intent = new Intent(context, AppCleanActivity.class);
            ScanResultCache.getInstance(context.getApplicationContext()).setResult(wcItem.result);
            context.startActivityForResult(intent, id);
            if (wcItem != null && wcItem.result != null) {
                // When a result is present, both the size detail and a WeChat ad event are logged;
                // without one, neither is.
                AnalyticsReporter.logClickDetail("HomePage", "WeChat Cleaner", null, "" + wcItem.result.size, null, null);
                AnalyticsReporter.logAdEvent("weChatClean", null, "weChatCleanFoot", "weChatad");
            }
        } else {
            next.handle(context, item, id, next);
        }
    }
}
