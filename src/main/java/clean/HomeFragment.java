/*
 * Builds the home page in code: a scroll view holding the storage fragment, the native ad fragment
 * and a list of clean cards with an ad row inserted into it. Each card tap goes through the
 * handler chain, with the card's type as the id. The twelve file cards and the uninstall card are
 * fields that the storage scan fills each time the page becomes visible, and the adapter then
 * redraws. The card list belongs to the fragment, not to its view, so it survives when the view is
 * created again.
 */
package clean;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ads.view.AdManager;

import org.hulk.mediation.openapi.NativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page: the storage card and the native ad at the top, the clean cards below. A card tap
 * goes down the chain of handlers, which start the card's screen.
 */
public class HomeFragment extends BaseFragment {
    // Stable within the process, so the child fragments find their containers again after a
    // configuration change.
    private static final int STORAGE_CONTAINER_ID = View.generateViewId();
    private static final int AD_CONTAINER_ID = View.generateViewId();
    /** The ad row's place in the card list. */
    private static final int AD_ROW_POSITION = 3;

    /**
     * Each handler takes the ids it knows and passes any other id on, as FloatWindowHandler does
     * for every id except 5.
     */
    private final ActionChain chain = new ActionChain()
            .add(new NotificationCleanHandler())
            .add(new ImageHandler())
            .add(new WeChatHandler())
            .add(new WhatsAppHandler())
            .add(new FacebookHandler())
            .add(new FloatWindowHandler())
            .add(new UninstallHandler())
            .add(new VideoHandler())
            .add(new CpuHandler())
            .add(new PowerHandler())
            .add(new AudioHandler())
            .add(new DownloadHandler())
            .add(new ApkFilesHandler())
            .add(new DocHandler())
            .add(new LargeFileHandler())
            .add(new DuplicateHandler())
            .add(new LowImageHandler())
            .add(new JunkHandler())
            .add(new AntivirusHandler())
            .add(new AppLockHandler())
            .add(new MemoryBoostHandler());

    // The cards whose texts come from the storage scan.
    private final ImageItem imageItem = new ImageItem();
    private final WeChatItem weChatItem = new WeChatItem();
    private final WhatsAppItem whatsAppItem = new WhatsAppItem();
    private final FacebookItem facebookItem = new FacebookItem();
    private final UninstallItem uninstallItem = new UninstallItem();
    private final VideoItem videoItem = new VideoItem();
    private final AudioItem audioItem = new AudioItem();
    private final DownloadItem downloadItem = new DownloadItem();
    private final ApkFilesItem apkFilesItem = new ApkFilesItem();
    private final DocItem docItem = new DocItem();
    private final LargeFileItem largeFileItem = new LargeFileItem();
    private final DuplicateItem duplicateItem = new DuplicateItem();
    private final LowImageItem lowImageItem = new LowImageItem();
    /**
     * Kept on the fragment, so it outlives the view; createContentView fills it only while it is
     * empty, and the ad row's close removes from it.
     */
    private final List<ListItem> cards = new ArrayList<>();
    /**
     * A new adapter is made with each view; the ad close and the scan callback both redraw through
     * it.
     */
    private CardAdapter cardAdapter;

    private final BaseCard.OnCardClickListener cardClickListener = new BaseCard.OnCardClickListener() {
        @Override
        public void onCardClick(ListItem item) {
            // A tap after the fragment has left its activity does nothing, because the handlers
            // need an activity to start screens from.
            if (getActivity() == null) {
                return;
            }
            // The chain is reset before each tap and then passed as its own next, so a handler
            // that does not take the card's type hands it back into the chain.
            chain.reset();
            chain.handle(getActivity(), item, item.getType(), chain);
        }
    };

    @Nullable
    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container,
                                  @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout storageContainer = new FrameLayout(getContext());
        storageContainer.setId(STORAGE_CONTAINER_ID);
        root.addView(storageContainer);
        final FrameLayout adContainer = new FrameLayout(getContext());
        adContainer.setId(AD_CONTAINER_ID);
        root.addView(adContainer);

        RecyclerView cardList = new RecyclerView(getContext());
        cardList.setLayoutManager(new LinearLayoutManager(getContext()));
        // This guard makes a recreated view reuse the existing cards instead of adding a second
        // set and a second ad row.
        if (cards.isEmpty()) {
            buildCards();
        }
        cardAdapter = new CardAdapter(getContext(), cards, new CardViewHolderFactory());
        cardList.setAdapter(cardAdapter);
        // The cards take their full height; the whole page scrolls.
        cardList.setNestedScrollingEnabled(false);
        root.addView(cardList);

        // The listener below captures the ad's own container, so a dismissal hides only that
        // frame.
        NativeAdFragment adFragment = new NativeAdFragment();
        adFragment.setHostFragment(this);
        // The ad's close button and a dismissal take the ad off the page.
        adFragment.setListener(new NativeAdFragment.Listener() {
            @Override
            public void onDislike() {
                adContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdClick() {
            }
        });
        // Replace, not add, so a recreated view swaps in fresh child fragments instead of stacking
        // them in the same containers.
        getChildFragmentManager().beginTransaction()
                .replace(STORAGE_CONTAINER_ID, new HomeStorageFragment())
                .replace(AD_CONTAINER_ID, adFragment)
                .commit();
        // The root is wrapped in a scroll view so the storage card, the ad and the cards scroll as
        // one page.
        NestedScrollView page = new NestedScrollView(getContext());
        page.addView(root);
        return page;
    }

    /**
     * One card of each type, 1 to 16, and the ad row.
     */
    private void buildCards() {
        // Only these sixteen items get the tap listener; the ad row added below has none.
        BaseCleanItem[] items = {
                imageItem, weChatItem, whatsAppItem, facebookItem,
                new SimpleCardItem(), uninstallItem, videoItem, new CpuItem(),
                new PowerItem(), audioItem, downloadItem, apkFilesItem,
                docItem, largeFileItem, duplicateItem, lowImageItem};
        for (BaseCleanItem card : items) {
            card.listener = cardClickListener;
            cards.add(card);
        }
        // The ad row goes in at AD_ROW_POSITION after all sixteen cards are in, so it becomes the
        // fourth row and the cards from the fourth onward move down by one.
        final AdItem adItem = new AdItem();
        adItem.position = AD_ROW_POSITION;
        adItem.nativeAd = AdManager.getInstance().getAd(adItem.adPositionId);
        adItem.adListener = new MainAdHolder.Listener() {
            // The row's close takes the ad off the list.
            @Override
            public void onAdClosed(ListItem item) {
                // Removes the row by identity from the shared list, and the full redraw shifts the
                // rows below it up.
                cards.remove(item);
                cardAdapter.notifyDataSetChanged();
            }

            @Override
            public void onAdClicked(ListItem item, int position, String clickType) {
                NativeAd ad = adItem.nativeAd;
                AdReporter.report(adItem.adPositionId, ad, "ad_click", ad.getTitle(), ad.getText(), ad.getIconUrl(),
                        ad.getCallToAction());
            }
        };
        cards.add(adItem.position, adItem);
    }

    /**
     * Each time the page shows, the cards get what a new scan of the storage and the apps finds.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        StorageScanner.scan(getContext(), new StorageScanner.Callback() {
            @Override
            public void onScanned(StorageScanner.Result scan) {
                // Each card looks up its own type in the scan's map, and a type missing from the
                // map leaves that card with null.
                imageItem.result = scan.files.get(imageItem.getType());
                weChatItem.result = scan.files.get(weChatItem.getType());
                whatsAppItem.result = scan.files.get(whatsAppItem.getType());
                facebookItem.result = scan.files.get(facebookItem.getType());
                videoItem.result = scan.files.get(videoItem.getType());
                audioItem.result = scan.files.get(audioItem.getType());
                downloadItem.result = scan.files.get(downloadItem.getType());
                apkFilesItem.result = scan.files.get(apkFilesItem.getType());
                docItem.result = scan.files.get(docItem.getType());
                largeFileItem.result = scan.files.get(largeFileItem.getType());
                duplicateItem.result = scan.files.get(duplicateItem.getType());
                lowImageItem.result = scan.files.get(lowImageItem.getType());
                uninstallItem.items = scan.apps;
                uninstallItem.count = scan.apps.size();
                // The total is reset before summing so that a second visit does not add to the
                // previous scan's total; two apps of 10 MB and 5 MB give count 2 and size 15 MB.
                uninstallItem.size = 0;
                for (CacheItem app : scan.apps) {
                    uninstallItem.size += app.size;
                }
                // The scan callback runs on the main thread, so the adapter can be told at once.
                cardAdapter.notifyDataSetChanged();
            }
        });
    }
}
