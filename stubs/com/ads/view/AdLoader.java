// Stand-in for the ad module's loader: answers each load at once with the local ad, no network.
package com.ads.view;

import android.content.Context;

import clean.AdLoadListener;

public class AdLoader {
    private static final AdLoader INSTANCE = new AdLoader();

    public static AdLoader getInstance() {
        return INSTANCE;
    }

    public void load(int adPositionId, Context context, String source, AdLoadListener listener, int timeoutSeconds) {
        listener.onAdLoaded(AdManager.getInstance().getAd(adPositionId));
    }

    /** The tag analytics report for an ad slot: all slots are served by the local stand-in. */
    public static String getAdSourceTag(Context context, int adPositionId) {
        return "local";
    }
}
