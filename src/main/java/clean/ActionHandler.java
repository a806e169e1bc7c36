/*
 * Handles a card click by id or forwards it to next.
 */
package clean;

import android.app.Activity;

public interface ActionHandler {
    void handle(Activity context, ListItem item, int id, ActionHandler next);

}
