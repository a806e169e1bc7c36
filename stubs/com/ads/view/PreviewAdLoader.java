// Stand-in for the ad module's file-preview ad loader: answers at once with the local ad.
package com.ads.view;

import android.content.Context;

import clean.AdLoadListener;

public class PreviewAdLoader {
    private static final PreviewAdLoader INSTANCE = new PreviewAdLoader();

    public static PreviewAdLoader getInstance() {
        return INSTANCE;
    }

    public void load(Context context, AdLoadListener listener, int adPositionId) {
        listener.onAdLoaded(AdManager.getInstance().getAd(adPositionId));
    }
}
