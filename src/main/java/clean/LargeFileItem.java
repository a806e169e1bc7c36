package clean;

/**
 * Large files card, type 14, with its cached scan result.
 */
public class LargeFileItem extends BaseCleanItem {
    public ScanResultCache.ScanResult result;

    @Override
    public int getType() {
        return 14;
    }
}
