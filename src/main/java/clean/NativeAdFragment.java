/*
 * Hosts one native ad on the home page. Once the view is inflated, it takes an ad from the shared
 * AdManager, binds it to the layout's ad views and forwards clicks and closes to an optional
 * Listener. The close button and the ad's own close event both end in onDislike. Ad clicks call
 * onAdClick and are reported along with impressions. onCreate must run first because showAd is
 * passed the application context it stores.
 */
package clean;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ads.view.AdManager;
import com.pcsy.dlt.R;

import org.hulk.mediation.openapi.NativeAd;
import org.hulk.mediation.openapi.NativeAdContainer;
import org.hulk.mediation.openapi.NativeViewBinder;

public class NativeAdFragment extends BaseFragment implements View.OnClickListener {
    private Context appContext;
    HomeFragment hostFragment;
    private Listener callback;
    private NativeAdContainer adContainer;
    private View closeButton;


    public void setHostFragment(HomeFragment hostFragment) {
        this.hostFragment = hostFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getContext().getApplicationContext();
    }

    @Nullable
    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main_ads, null);
        adContainer = rootView.findViewById(R.id.native_ad_container);
        closeButton = rootView.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(this);
        // The ad is requested as soon as the view exists. If none is available, populateAd returns
        // and the container stays as inflated.
        showAd(appContext);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            if (callback != null) {
                callback.onDislike();
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    protected void onHidden() {
        super.onHidden();
    }

    private void showAd(Context context) {
        // A null context ends the call without asking AdManager for an ad.
        if (context == null) {
            return;
        }
        populateAd(AdManager.getInstance().getAd(320));
    }

    public void setListener(Listener callback) {
        this.callback = callback;
    }

    public void loadAd(Context context) {
        showAd(context);
    }

    private void populateAd(final NativeAd ad) {
        if (ad == null) {
            return;
        }
        NativeViewBinder viewBinder = new NativeViewBinder.Builder(adContainer)
                .titleId(R.id.ads_titile)
                .textId(R.id.ads_summary)
                .iconImageId(R.id.ads_icon)
                .mainImageId(R.id.iv_home_clean)
                .callToActionId(R.id.call_to_action)
                .adChoiceId(R.id.ads_choice)
                .build();

        // The ad's texts are read once here, so every later impression and click report carries
        // the same values.
        final String title = ad.getTitle();
        final String summary = ad.getText();
        final String callToAction = ad.getCallToAction();
        final String iconUrl = ad.getIconUrl();
        // prepare runs before the interaction listener is attached, using the view ids set up in
        // the binder above.
        ad.prepare(viewBinder);
        ad.setInteractionListener(new AdInteractionListener() {
            @Override
            public void onAdImpression() {
                AdReporter.report(320,ad, "ad_impression", title, summary, iconUrl, callToAction);
            }

            @Override
            public void onAdClicked() {
                // The listener is optional, so each callback is null-checked, and reporting still
                // happens without one.
                if (callback != null) {
                    callback.onAdClick();
                }
                AdReporter.report(320,ad, "ad_click", title, summary, iconUrl, callToAction);
            }

            @Override
            public void onAdClosed() {
                if (callback != null) {
                    callback.onDislike();
                }
            }
        });
    }

    /**
     * Implemented by whatever embeds the fragment and set through setListener.
     */
    public interface Listener {
        void onDislike();

        void onAdClick();
    }

    @Override
    protected boolean isLazyLoadEnabled() {
        return false;
    }
}
