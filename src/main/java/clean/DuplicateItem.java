package clean;

/**
 * Duplicate files card, type 15, with its cached scan result.
 */
public class DuplicateItem extends BaseCleanItem {
    public ScanResultCache.ScanResult result;

    @Override
    public int getType() {
        return 15;
    }
}
