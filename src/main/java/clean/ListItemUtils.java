/*
 * Sorts clean list items in place by size, largest first; comparing b to a with Long.compare
 * avoids the overflow a subtraction of two longs could cause.
 */
package clean;

import com.clean.files.ui.listitem.CleanListItem;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ListItemUtils {

    /**
     * Sorts in place, largest size first.
     */
    public static void sort(List<CleanListItem> items) {
        Collections.sort(items, new Comparator<CleanListItem>() {
            @Override
            public int compare(CleanListItem a, CleanListItem b) {
                return Long.compare(b.size, a.size);
            }
        });
    }
}
