package clean;

/**
 * WhatsApp cleaner card, type 3, with its cached scan result.
 */
public class WhatsAppItem extends BaseCleanItem {
    public ScanResultCache.ScanResult result;

    @Override
    public int getType() {
        return 3;
    }
}
