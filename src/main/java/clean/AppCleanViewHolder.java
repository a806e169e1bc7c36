/*
 * Renders one app-clean row from an item's numeric type. Four fixed types get a built-in icon in
 * the first slot, and any other type previews its first child's file. Every row ends with a title
 * from titleFor and a formatted size. bind resets both slots to hidden first, so a recycled row
 * never keeps the previous item's layout. isVideoFile decides whether the play badge is drawn over
 * the child preview.
 */
package clean;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baselib.utils.FileUtils;
import com.baselib.utils.SizeUtils;
import com.bumptech.glide.Glide;
import com.clean.files.ui.listitem.AppCleanItem;
import com.pcsy.dlt.R;

import java.util.Collections;
import java.util.List;

public class AppCleanViewHolder extends BaseViewHolder {
    /**
     * Logging in bind is gated on this flag, which starts false and is not changed anywhere in
     * this class.
     */
    private boolean debugEnabled = false;
    private ImageView icon1;
    private ImageView icon2;
    private ImageView play1;
    private ImageView play2;
    private TextView sizeText;
    private TextView nameText;
    private AppCleanItem item;
    private Context context;
    private View part1;
    private View part2;

    public AppCleanViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        icon1 = itemView.findViewById(R.id.icon_1);
        icon2 = itemView.findViewById(R.id.icon_2);
        play1 = itemView.findViewById(R.id.play_1);
        play2 = itemView.findViewById(R.id.play_2);
        part1 = itemView.findViewById(R.id.part1);
        part2 = itemView.findViewById(R.id.part2);
        nameText = itemView.findViewById(R.id.name);
        sizeText = itemView.findViewById(R.id.size);
    }

    @Override
    public void bind(ListItem listItem) {
        super.bind(listItem);
        // A null item or one of another list type leaves the row exactly as the previous bind left
        // it.
        if (listItem != null && listItem instanceof AppCleanItem) {
            // Both parts are hidden up front because each branch below only turns part1 back on,
            // so part2 stays hidden for every type.
            part1.setVisibility(View.GONE);
            part2.setVisibility(View.GONE);
            item = (AppCleanItem) listItem;
            if (item.type == 1) {
                if (debugEnabled) Log.d("MainAppCleanItemViewHolder", ": ");
                play1.setVisibility(View.GONE);
                part1.setVisibility(View.VISIBLE);
                play2.setVisibility(View.GONE);
                // The background is cleared before the fixed icon is loaded into the same view
                // that child previews use.
                icon1.setBackground(null);
                Glide.with(context).load(R.drawable.icon_app_clean_junk_new).into(icon1);
            } else if (item.type == 136) {
                if (debugEnabled) Log.d("MainAppCleanItemViewHolder", ": ");
                play1.setVisibility(View.GONE);
                part1.setVisibility(View.VISIBLE);
                play2.setVisibility(View.GONE);
                icon1.setBackground(null);
                Glide.with(context).load(R.drawable.wx_cache_icon).into(icon1);
            } else if (item.type == 2) {
                if (debugEnabled) Log.d("MainAppCleanItemViewHolder", ": ");
                play1.setVisibility(View.GONE);
                part1.setVisibility(View.VISIBLE);
                play2.setVisibility(View.GONE);
                icon1.setBackground(null);
                Glide.with(context).load(R.drawable.wx_temp_file_icon).into(icon1);
            } else if (item.type == 137) {
                if (debugEnabled) Log.d("MainAppCleanItemViewHolder", ": ");
                play1.setVisibility(View.GONE);
                part1.setVisibility(View.VISIBLE);
                play2.setVisibility(View.GONE);
                icon1.setBackground(null);
                Glide.with(context).load(R.drawable.wx_temp_file_icon).into(icon1);
            } else {
                // Types outside the four fixed ones rely on children. A null list shows no preview,
                // and the title and size lines below still run.
                List<AppCleanItem> children = item.children;
                if (children == null) {
                    children = Collections.emptyList();
                }
                // The second icon is visible only with two or more children. For example, three
                // children make it visible and one child hides it.
                icon2.setVisibility(children.size() < 2 ? View.GONE : View.VISIBLE);
                int index = 0;
                // Only the first child is shown as a preview
                for (AppCleanItem child : children) {
                    if (index > 1) {
                        break;
                    }
                    if (debugEnabled) Log.d("MainAppCleanItemViewHolder", ":listItemForRubbish " + child.type);
                    if (index == 0) {
                        part1.setVisibility(View.VISIBLE);
                        int play1Visibility = View.GONE;

                        // The badge image is loaded only when it will be visible. Its visibility
                        // is set on every pass, so a recycled row without a video hides it.
                        if (isVideoFile(child.path)) {
                            play1Visibility = View.VISIBLE;
                        }
                        if (play1Visibility == View.VISIBLE) {
                            Glide.with(context).load(R.drawable.ic_main_video_play).into(play1);
                        }
                        play1.setVisibility(play1Visibility);
                        // The preview image is the child's own file, loaded by its path.
                        IconLoader.loadIcon(context, icon1, child.path, null);
                    }
                    ++index;
                }
            }
            // setText receives a string resource id here, so titleFor must always return a valid
            // resource, and its default case supplies one for unknown types.
            nameText.setText(titleFor(item.type));
            sizeText.setText(SizeUtils.formatSize(item.size));

        }

    }

    /**
     * Null or empty paths return false. Otherwise the file extension is mapped to a MIME type and
     * that type is tested for video, so the answer depends only on the extension in the path.
     */
    public boolean isVideoFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return MimeTypeUtils.isVideo(MimeTypeUtils.getMimeType(FileUtils.getExtension(path)));
    }


    /**
     * Maps an item type to its title resource, and several types share a title. For example, 131,
     * 133, 135 and 150 all give the image title, and an unlisted type such as 200 falls through to
     * the file title.
     */
    private int titleFor(int type) {
        switch (type) {
            case 1:
                return R.string.item_main_cache_junk;
            case 2:
                return R.string.temp_files;
            case 128:
                return R.string.string_app_clean_title_audio;
            case 129:
                return R.string.string_app_clean_title_video;
            case 130:
                return R.string.string_app_clean_title_file;
            case 131:
            case 133:
            case 135:
                return R.string.string_app_clean_title_image;
            case 132:
                return R.string.string_app_clean_title_voice_note;
            case 136:
                return R.string.wx_xiao_cache;
            case 137:
                return R.string.string_wx_app_brand_icon;
            case 134:
                return R.string.string_app_clean_title_audio;
            case 150:
                return R.string.string_app_clean_title_image;
            case 151:
                return R.string.string_app_clean_title_video;
            default:
                return R.string.string_app_clean_title_file;
        }
    }
}
