package clean;

/**
 * Image cleaner card, type 1, with its cached scan result.
 */
public class ImageItem extends BaseCleanItem {
    public ScanResultCache.ScanResult result;

    @Override
    public int getType() {
        return 1;
    }
}
