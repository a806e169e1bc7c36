package clean;

import com.clean.files.ui.listitem.CleanListItem;

import java.util.List;

/**
 * What a clean scan found.
 */
public class CleanData {

    /**
     * Total size in bytes of the found items.
     */
    public static class CleanResult {
        public long size;
        public List<CleanListItem> items;
    }
}
