/*
 * For card id 8, opens the CPU scan screen with source HomePage, temp -1 and from 1. Unlike most
 * handlers, it then calls next for every id, including 8.
 */
package clean;

import android.app.Activity;
import android.content.Intent;

import com.miletix.filesgo.ui.ui.CpuScanActivity;

public class CpuHandler implements ActionHandler {
    @Override
    public void handle(Activity context, ListItem item, int id, ActionHandler next) {
        if (id == 8) {
            Intent intent = new Intent(context, CpuScanActivity.class);
            // CLEAR_TOP reuses an existing CpuScanActivity in the task and closes the screens
            // above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent
                    .putExtra("key_statistic_constants_from_source", "HomePage");
            intent.putExtra("temp", -1f);
            intent.putExtra("from", 1);
            context.startActivity(intent);
        }
        // The chain goes on even after this card was handled.
        next.handle(context, item, id, next);
    }
}
