package clean;

/**
 * An app's cache entry. Type 100 is AppCacheViewHolder's.
 */
public class CacheItem implements ListItem {
    public String name;
    public long size;
    public String iconPath;

    @Override
    public int getType() {
        return 100;
    }
}
