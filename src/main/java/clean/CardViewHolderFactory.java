/*
 * Builds the home list's view holders. createViewHolder first inflates the layout chosen by
 * getLayoutId for the viewType, then passes that view to the card class matching the same number.
 * The two switches must stay in step, because each card constructor looks up ids in the view it is
 * handed. Type 25 is the only type with its own layout.
 */
package clean;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pcsy.dlt.R;

/**
 * Maps viewType numbers to card holders. Types 0 to 16 all inflate home_bottom_common_item, whose
 * view ids the card constructors look up.
 */
public class CardViewHolderFactory implements ViewHolderCreator {
    /**
     * Only a private initial value of false is set here, so the debug log below stays off by
     * default.
     */
    private boolean debugEnabled = false;

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        // Logs each requested viewType under the tag MainViewHolderFactory.
        if (debugEnabled){
            Log.d("MainViewHolderFactory", ": "+ viewType);
        }
        // attachToRoot is false so the RecyclerView attaches the view itself, while parent still
        // supplies layout params.
        View itemView = LayoutInflater.from(context).inflate(getLayoutId(viewType), parent, false);
        switch (viewType) {
            case 0:
                return new EmptyCard(context, itemView);
            case 1:
                return new ImageCard(context, itemView);
            case 2:
                return new WeChatCard(context, itemView);
            case 3:
                return new WhatsAppCard(context, itemView);
            case 4:
                return new FacebookCard(context, itemView);
            case 5:
                return new FloatWindowHolder(context, itemView);
            case 6:
                return new AppUninstallCard(context, itemView);
            case 7:
                return new VideoCard(context, itemView);
            case 8:
                return new CpuCoolerCard(context, itemView);
            case 9:
                return new BatteryHolder(context, itemView);
            case 10:
                return new AudioCard(context, itemView);
            case 11:
                return new DownloadedCard(context, itemView);
            case 12:
                return new ApkFilesCard(context, itemView);
            case 13:
                return new DocumentCard(context, itemView);
            case 14:
                return new LargeFilesCard(context, itemView);
            case 15:
                return new DuplicateFilesCard(context, itemView);
            case 16:
                return new MemesCard(context, itemView);
            // Type 25 gets MainAdHolder over home_main_ad_item rather than the common card layout.
            case 25:
                return new MainAdHolder(context, itemView);
        }
        // Types 17 to 24 and any other unmatched number fall back to EmptyCard. For example, type
        // 20 inflates layout_main_item through getLayoutId's default branch.
        return new EmptyCard(context, itemView);
    }

    /**
     * Case order here does not matter, since each case returns directly. Every type from 0 to 16
     * maps to the same common layout.
     */
    public int getLayoutId(int viewType) {
        switch (viewType) {
            case 0: return R.layout.home_bottom_common_item;
            case 1: return R.layout.home_bottom_common_item;
            case 9: return R.layout.home_bottom_common_item;
            case 8: return R.layout.home_bottom_common_item;
            case 2: return R.layout.home_bottom_common_item;
            case 3: return R.layout.home_bottom_common_item;
            case 4: return R.layout.home_bottom_common_item;
            case 5: return R.layout.home_bottom_common_item;
            case 6: return R.layout.home_bottom_common_item;
            case 7: return R.layout.home_bottom_common_item;
            case 13: return R.layout.home_bottom_common_item;
            case 10: return R.layout.home_bottom_common_item;
            case 11: return R.layout.home_bottom_common_item;
            case 12: return R.layout.home_bottom_common_item;
            case 14: return R.layout.home_bottom_common_item;
            case 15: return R.layout.home_bottom_common_item;
            case 16: return R.layout.home_bottom_common_item;
            case 25: return R.layout.home_main_ad_item;
            default:
                return R.layout.layout_main_item;
        }
    }
}
