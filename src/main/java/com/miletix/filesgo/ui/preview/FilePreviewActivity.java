package com.miletix.filesgo.ui.preview;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import clean.AdActionType;
import clean.ListItem;
import clean.MediaPreviewFragment;
import clean.PrefsHelper;
import clean.ScanResultCache;
import clean.VideoPreviewFragment;

import com.baselib.utils.BaseFilesSpHelper;
import com.miletix.filesgo.R;

import org.hulk.mediation.openapi.NativeAd;
import org.hulk.mediation.openapi.NativeAdContainer;
import org.hulk.mediation.openapi.NativeViewBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the files of the cached scan result (ScanResultCache), starting at the int extra
 * "position", with the preview ad under the pages. Only the page on screen plays.
 */
public class FilePreviewActivity extends AppCompatActivity {
    private static final long DAY_MS = 24 * 60 * 60 * 1000L;

    private ViewPager viewPager;
    private PreviewPagerAdapter adapter;
    private PreviewAdViewModel adViewModel;
    private FrameLayout adSlot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        viewPager = new ViewPager(this);
        viewPager.setId(R.id.view_pager);
        root.addView(viewPager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        adSlot = new FrameLayout(this);
        root.addView(adSlot, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        List<ListItem> items = new ArrayList<>();
        ScanResultCache.ScanResult result = ScanResultCache.getInstance(getApplicationContext()).getResult();
        if (result != null && result.items != null) {
            items.addAll(result.items);
        }
        // A page made beside the one on screen must not play: its player is paused as its view is
        // made, and the others when the user pages on.
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v,
                                              @Nullable Bundle savedInstanceState) {
                pausePlayersExcept(viewPager.getCurrentItem());
            }
        }, false);
        adapter = new PreviewPagerAdapter(fragmentManager, items, this);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pausePlayersExcept(position);
            }
        });

        // Made for this activity's application: the shared default factory keeps the first one it saw.
        adViewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(getApplication()))
                .get(PreviewAdViewModel.class);
        adViewModel.getAdLiveData().observe(this, this::showAd);
        adViewModel.loadAd();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pausePlayersExcept(-1);
    }

    private void pausePlayersExcept(int position) {
        for (int i = 0; i < adapter.fragments.size(); i++) {
            Fragment page = adapter.fragments.valueAt(i);
            CleanerVideoPlayer player = null;
            if (page instanceof MediaPreviewFragment) {
                player = ((MediaPreviewFragment) page).videoPlayer;
            } else if (page instanceof VideoPreviewFragment) {
                player = ((VideoPreviewFragment) page).videoPlayer;
            }
            if (player != null && adapter.fragments.keyAt(i) != position) {
                player.pause();
            }
        }
    }

    /**
     * Shows the ad the view model posted in the slot under the pages, with its action text, and
     * records the show for the view model's limits. The close button removes it.
     */
    private void showAd(NativeAd ad) {
        View adView = LayoutInflater.from(this).inflate(R.layout.fragment_main_ads, adSlot, false);
        NativeAdContainer container = adView.findViewById(R.id.native_ad_container);
        ad.prepare(new NativeViewBinder.Builder(container)
                .titleId(R.id.ads_titile)
                .textId(R.id.ads_summary)
                .iconImageId(R.id.ads_icon)
                .mainImageId(R.id.iv_home_clean)
                .callToActionId(R.id.call_to_action)
                .adChoiceId(R.id.ads_choice)
                .build());
        TextView actionView = adView.findViewById(R.id.call_to_action);
        actionView.setText(adViewModel.getActionText(AdActionType.TYPE_OTHER));
        adView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adSlot.removeAllViews();
            }
        });
        adSlot.removeAllViews();
        adSlot.addView(adView);
        recordAdShow();
    }

    /**
     * What PreviewAdViewModel.shouldShowAd reads: the last show time, and the show count, which
     * starts again after 24 hours without a show.
     */
    private void recordAdShow() {
        Application app = getApplication();
        long now = System.currentTimeMillis();
        long lastShowTime = PrefsHelper.getLong(app, "SP_KEY_LAST_PREVIEW_AD_SHOW_TIME", 0L);
        int count = now - lastShowTime >= DAY_MS ? 0 : PrefsHelper.getInt(app, "SP_KEY_PREVIEW_AD_SHOW_COUNT", 0);
        PrefsHelper.putInt(app, "SP_KEY_PREVIEW_AD_SHOW_COUNT", count + 1);
        PrefsHelper.putLong(app, "SP_KEY_LAST_PREVIEW_AD_SHOW_TIME", now);
        BaseFilesSpHelper.setPreviewFileLastAdShowTime(app, now);
    }
}
