/*
 * Shared card fields: count, size and click listener; type -1 unless overridden.
 */
package clean;

public class BaseCleanItem implements ListItem {
    public int count = 0;
    public long size = 0L;
    public BaseCard.OnCardClickListener listener;

    @Override
    public int getType() {
        return -1;
    }
}
