/*
 * App lock card, type 26, with an initially empty AppLockInfo list.
 */
package clean;

import java.util.ArrayList;
import java.util.List;

public class AppLockItem extends BaseCleanItem {
    public List<AppLockInfo> items = new ArrayList<>();

    @Override
    public int getType() {
        return 26;
    }
}
