package clean;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

    private final ActionChain chain = new ActionChain()
            .add(new NotificationCleanHandler())
            .add(new ImageHandler())
            .add(new WeChatHandler())
            .add(new WhatsAppHandler())
            .add(new FacebookHandler())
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

    private final BaseCard.OnCardClickListener cardClickListener = new BaseCard.OnCardClickListener() {
        @Override
        public void onCardClick(ListItem item) {
            if (getActivity() == null) {
                return;
            }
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
        cardList.setAdapter(new CardAdapter(getContext(), buildCards(), new CardViewHolderFactory()));
        root.addView(cardList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        NativeAdFragment adFragment = new NativeAdFragment();
        adFragment.bindAd(this);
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
        getChildFragmentManager().beginTransaction()
                .replace(STORAGE_CONTAINER_ID, new HomeStorageFragment())
                .replace(AD_CONTAINER_ID, adFragment)
                .commit();
        return root;
    }

    /**
     * One card of each type, 1 to 16. Their scan results are not filled in yet.
     */
    private List<ListItem> buildCards() {
        BaseCleanItem[] cards = {
                new ImageItem(), new WeChatItem(), new WhatsAppItem(), new FacebookItem(),
                new SimpleCardItem(), new UninstallItem(), new VideoItem(), new CpuItem(),
                new PowerItem(), new AudioItem(), new DownloadItem(), new ApkFilesItem(),
                new DocItem(), new LargeFileItem(), new DuplicateItem(), new LowImageItem()};
        List<ListItem> items = new ArrayList<>();
        for (BaseCleanItem card : cards) {
            card.listener = cardClickListener;
            items.add(card);
        }
        return items;
    }
}
