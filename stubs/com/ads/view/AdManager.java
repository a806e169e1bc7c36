// Stand-in for the ad module's ad cache: every slot gets one plain local ad, no network.
package com.ads.view;

import org.hulk.mediation.openapi.NativeAd;

public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public NativeAd getAd(int adPositionId) {
        return new NativeAd("Ad", "Sample ad", "Learn more");
    }
}
