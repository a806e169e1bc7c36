package clean;

/**
 * Video cleaner card, type 7, with its cached scan result.
 */
public class VideoItem extends BaseCleanItem {
    public ScanResultCache.ScanResult result;

    @Override
    public int getType() {
        return 7;
    }
}
