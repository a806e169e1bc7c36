package clean;

/**
 * Ad row in the home list, type 25. The ad position id defaults to 265.
 */
public class AdItem extends BaseCleanItem {
    public org.hulk.mediation.openapi.NativeAd nativeAd;
    public int position = 0;
    public int adPositionId = 265;
    public String placement;
    public MainAdHolder.Listener adListener;
    public boolean visible;
    public String clickTag;
    public int adHeight;

    @Override
    public int getType() {
        return 25;
    }

}
