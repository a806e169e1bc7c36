package clean;

/**
 * Facebook cleaner card, type 4, with its cached scan result.
 */
public class FacebookItem extends BaseCleanItem {
    public ScanResultCache.ScanResult result;

    @Override
    public int getType() {
        return 4;
    }
}
