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

import org.hulk.mediation.openapi.NativeAd;
import org.hulk.mediation.openapi.NativeViewBinder;

/**
 * View holder for the native ad item of the main list.
 */
public class MainAdHolder extends BaseViewHolder {

    private boolean debugLog;

    private Context context;

    private FrameLayout adContainer;

    private AdItem adData;

    private ImageView closeView;

    private NativeAd nativeAd;

    private ViewTreeObserver.OnDrawListener drawListener;

    protected MainAdHolder() {
        super(null);
    }

    /**
     * itemView is the ad's container; its close view reports taps.
     */
    public MainAdHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        adContainer = (FrameLayout) itemView;
        closeView = itemView.findViewById(R.id.iv_close);
    }

    /**
     * Binds nothing when data or its nativeAd is null. Non-null data must be an AdItem.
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

        adData = (AdItem) data;

        if (adData.nativeAd == null) {
            return;
        }

        nativeAd = adData.nativeAd;

        NativeViewBinder viewBinder = new NativeViewBinder.Builder(adContainer)
                .titleId(com.nox.R.id.title)
                .textId(R.id.summary)
                .iconImageId(R.id.logo)
                .mainImageId(R.id.banner)
                .callToActionId(R.id.action)
                .adChoiceId(R.id.ads_source)
                .build();
        nativeAd.prepare(viewBinder);
        nativeAd.setInteractionListener(new AdInteractionListener() {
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
                    if(adData.adListener!=null) {
                        adData.adListener.onAdClicked(adData, getAdapterPosition(), adData.clickTag);
                    }
                }
            }

            // Closing the ad and tapping closeView both report through onAdClosed.
            @Override
            public void onAdClosed() {
                if(adData.adListener!=null) {
                    adData.adListener.onAdClosed(adData);
                }
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (debugLog) {
                    Log.d("MainAdHolder","onTouch: ");
                }
                if(adData.adListener!=null) {
                    adData.adListener.onAdClosed(adData);
                }
            }
        });

        // adHeight is recomputed on every draw while the container has height. It is the container
        // height plus both margins minus qb_px_48. For example, 300 + 16 + 16 − 48 = 284 px.
        // One listener a holder: the one of an earlier bind is taken off first.
        adContainer.getViewTreeObserver().removeOnDrawListener(drawListener);
        drawListener = new ViewTreeObserver.OnDrawListener() {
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
        };
        adContainer.getViewTreeObserver().addOnDrawListener(drawListener);
    }

    public interface Listener {
        void onAdClosed(ListItem item);
        void onAdClicked(ListItem item, int position, String clickType);
    }
}
