/*
 * Maps a RecyclerView view type to a layout and a holder. getLayoutResId picks the layout, which
 * is inflated against the parent without attaching it, and the same type then picks the holder
 * class that binds it. Types missing from either switch fall back to the default layout or to
 * FileItemHolder.
 */
package clean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pcsy.dlt.R;

public class ViewHolderFactory implements ViewHolderCreator {
    private boolean isReady = false;

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView adds the view itself, while the parent still
        // supplies its layout params.
        View itemView = LayoutInflater.from(context).inflate(getLayoutResId(viewType), parent, false);
        switch (viewType) {
            // Types 1 and 16 share VideoItemHolder but get different layouts: the video layout for
            // 1 and the video_5 layout for 16.
            case 1:
            case 16:
                return new VideoItemHolder(context, itemView);
            case 2:
            case 3:
            case 5:
            // Type 0 has no case in getLayoutResId, so it gets the default layout with
            // FileItemHolder. Types 2 and 3 share the audio layout, and type 5 uses the image
            // layout.
            case 0:
                return new FileItemHolder(context, itemView);
            case 4:
                return new AppCleanViewHolder(context, itemView);
            case 8:
                return new FileIconHolder(context, itemView);
            case 9:
                return new ImageGroupHolder(context, itemView);
            case 100:
                return new AppCacheViewHolder(context, itemView);
            case 200:
                return new ApkIconHolder(context, itemView);
            default:
                return new FileItemHolder(context, itemView);
        }
    }

    public int getLayoutResId(int viewType) {
        switch (viewType) {
            case 1:
                return R.layout.item_main_video_item;
            case 2:
            case 3:
                return R.layout.item_main_audio_item;
            case 4:
                return R.layout.item_main_folder_item;
            case 5:
                return R.layout.item_main_image_item;
            case 8:
                return R.layout.item_main_system_cache_item;
            case 9:
                return R.layout.item_main_file_folder_item;
            case 16:
                return R.layout.item_main_video_5_item;
            case 100:
                return R.layout.item_main_app_uninstall_item;
            case 200:
                return R.layout.item_main_app_notify_item;
            default:
                return R.layout.item_main_default_item;
        }
    }
}
