package clean;

import java.util.ArrayList;
import java.util.List;

/**
 * Uninstall card, type 6, with a CacheItem list and position -1.
 */
public class UninstallItem extends BaseCleanItem{
    public List<CacheItem> items = new ArrayList<>();
    public int position = -1;

    @Override
    public int getType() {
        return 6;
    }
}
