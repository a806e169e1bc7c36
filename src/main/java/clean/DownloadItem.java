package clean;

/**
 * Downloads cleaner card, type 11, with its cached scan result.
 */
public class DownloadItem extends BaseCleanItem {
    public ScanResultCache.ScanResult result;

    @Override
    public int getType() {
        return 11;
    }
}
