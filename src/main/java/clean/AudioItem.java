/*
 * Audio cleaner card, type 10, with its cached scan result.
 */
package clean;

public class AudioItem extends BaseCleanItem {
    public ScanResultCache.ScanResult result;

    @Override
    public int getType() {
        return 10;
    }
}
