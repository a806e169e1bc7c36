package clean;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.miletix.filesgo.ui.main.MainActivity;
import com.pcsy.dlt.R;

import org.hulk.mediation.openapi.g;
import org.hulk.mediation.openapi.j;

/**
 * View holder for the native ad item of the main list.
 */
public class MainAdHolder extends BaseViewHolder {

    private boolean debugLog;

    private Context context;

    private FrameLayout adContainer;

    private MainAdItem adData;

    private ImageView adClickView;

    private g nativeAd;

    protected MainAdHolder() {
        super(null);
    }

    /**
     * Binds nothing when data or its nativeAd is null. Non-null data must be a MainAdItem.
     */
    @Override
    public void bind(ListItem data) {
        super.bind(data);
        if (debugLog) {
            Log.d("MainAdHolder","bindView " + data);
        }
        if (data == null) {
            return;
        }

        adData = (MainAdItem) data;

        if (adData.nativeAd == null) {
            return;
        }

        nativeAd = adData.nativeAd;

        j adView = new j.a(adContainer)
                .a(com.nox.R.id.title)
                .b(R.id.summary)
                .d(R.id.logo)
                .f(R.id.banner)
                .c(R.id.action)
                .e(R.id.ads_source)
                .a();
        nativeAd.a(adView);
        nativeAd.a(new AdInteractionListener() {
            @Override
            public void onAdImpression() {
            }

            @Override
            public void onAdClicked() {
                // Any click clears this shared static flag, whether or not a listener is set.
                MainActivity.adNotClicked = false;
                if (adData.nativeAd != null) {
                    if (debugLog) {
                        Log.d("MainAdHolder",":onAdClicked ");
                    }
                    if(adData.listener!=null) {
                        adData.listener.onAdClicked(adData, getAdapterPosition(), adData.clickTag);
                    }
                }
            }

            // Closing the ad and tapping adClickView both report through onAdTapped.
            @Override
            public void onAdClosed() {
                if(adData.listener!=null) {
                    adData.listener.onAdTapped(adData);
                }
            }
        });

        adClickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (debugLog) {
                    Log.d("MainAdHolder","onTouch: ");
                }
                if(adData.listener!=null) {
                    adData.listener.onAdTapped(adData);
                }
            }
        });

        // adHeight is recomputed on every draw while the container has height. It is the container
        // height plus both margins minus qb_px_48. For example, 300 + 16 + 16 − 48 = 284 px.
        adContainer.getViewTreeObserver().addOnDrawListener(new ViewTreeObserver.OnDrawListener() {
            @Override
            public void onDraw() {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) adContainer.getLayoutParams();
                if (adContainer != null && adContainer.getHeight() > 0) {
                    if (debugLog) {
                        Log.d("MainAdHolder",": " +adContainer.getHeight()+"-----"+params.topMargin+"----"+params.topMargin);
                    }
                    adData.adHeight = adContainer.getHeight() + params.topMargin + params.bottomMargin - context.getResources().getDimensionPixelOffset(R.dimen.qb_px_48);
                }
            }
        });
    }

    public interface Listener {
        void onAdTapped(ListItem item);
        void onAdClicked(ListItem item, int position, String clickType);
    }
}
