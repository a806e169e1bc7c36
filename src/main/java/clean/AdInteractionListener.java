package clean;

/**
 * What a native ad reports after NativeAd.setInteractionListener.
 */
public interface AdInteractionListener {
    void onAdImpression();

    void onAdClicked();

    void onAdClosed();
}
