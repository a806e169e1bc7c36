package clean;

/**
 * Document cleaner card, type 13, with its cached scan result.
 */
public class DocItem extends BaseCleanItem {
    public ScanResultCache.ScanResult result;

    @Override
    public int getType() {
        return 13;
    }
}
