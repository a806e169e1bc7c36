/*
 * For card id 9, marks the SavePowerActivity guide as shown if it was not, then starts that screen
 * from HomePage. Next is called for every id, including 9.
 */
package clean;

import android.app.Activity;

import com.batterysave.activity.SavePowerActivity;

public class PowerHandler implements ActionHandler {
    @Override
    public void handle(Activity context, ListItem item, int id, ActionHandler next) {
        if (id == 9) {
            boolean showSteps = !SavePowerActivity.hasShownGuide(context);
            if (showSteps) {
                SavePowerActivity.setShownGuide(context, true);
            }
            SavePowerActivity.start(context, "HomePage");
        }
        // The chain goes on even after this card was handled.
        next.handle(context, item, id, next);
    }
}
