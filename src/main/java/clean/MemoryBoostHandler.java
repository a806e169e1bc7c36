/*
 * For card id 27, logs a Memory Boost click and opens the boost screen, expecting a result under
 * request code 27; other ids are forwarded to next.
 */
package clean;

import android.app.Activity;
import android.content.Intent;

import com.miletix.filesgo.ui.boost.NotificationBoostActivity;

public class MemoryBoostHandler implements ActionHandler {
    @Override
    public void handle(Activity context, ListItem item, int id, ActionHandler next) {
        if (id == 27) {
            AnalyticsReporter.logClick("HomePage", "Memory Boost", null);
            Intent intent = new Intent(context, NotificationBoostActivity.class);
            context.startActivityForResult(intent, id);
        } else {
            next.handle(context, item, id, next);
        }
    }
}
