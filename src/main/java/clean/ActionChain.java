package clean;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActionChain implements ActionHandler {

    private List<ActionHandler> handlers = new ArrayList<>();
    /**
     * index persists between calls. reset() has to run before each new dispatch, or earlier
     * handlers are skipped.
     */
    private int index;

    public ActionChain add(ActionHandler handler) {
        handlers.add(handler);
        return this;
    }

    public void reset() {
        index = 0;
    }

    // Hands the call to the next handler, passing itself on so that handler can forward it further.
    @Override
    public void handle(Activity context, ListItem item, int id, ActionHandler next) {
        // Running past the last handler ends the dispatch silently. The next argument is never
        // used here.
        if (index == handlers.size())
            return;
        ActionHandler actionHandler = handlers.get(index);
        index++;
        actionHandler.handle(context, item, id, this);
    }
}
