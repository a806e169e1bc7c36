/*
 * List item that only carries a mediation native ad.
 */
package clean;

import com.clean.files.ui.listitem.BaseListItem;

public class NativeAdItem extends BaseListItem {
    public org.hulk.mediation.openapi.NativeAd nativeAd;

}
