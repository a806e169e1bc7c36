package clean;

import org.hulk.mediation.openapi.NativeAd;

/**
 * Records what happened to a shown ad (impression, click) as one event of the "ad" module.
 */
public class AdReporter {

    private static final String MODULE_AD = "ad";

    private static final int EVENT_AD_ACTION = 1;

    public static void report(int adPosition, NativeAd ad, String action, String title, String summary,
                              String iconUrl, String callToAction) {
        AnalyticsReporter.record(MODULE_AD, EVENT_AD_ACTION, adPosition, action, title, summary, iconUrl,
                callToAction);
    }
}
