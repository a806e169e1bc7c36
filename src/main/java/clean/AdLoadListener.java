package clean;

import org.hulk.mediation.openapi.NativeAd;

/**
 * Result of a native ad load.
 */
public interface AdLoadListener {
    void onAdLoaded(NativeAd nativeAd);

    void onAdFailed();
}
