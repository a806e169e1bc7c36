package clean;

/**
 * WeChat cleaner card, type 2, with its cached scan result.
 */
public class WeChatItem extends BaseCleanItem {
    public ScanResultCache.ScanResult result;

    @Override
    public int getType() {
        return 2;
    }
}
