package clean;

/**
 * LowImage card, type 16, with its cached scan result.
 */
public class LowImageItem extends BaseCleanItem {
    public ScanResultCache.ScanResult result;

    @Override
    public int getType() {
        return 16;
    }
}
