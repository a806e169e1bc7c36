/*
 * Video row that binds a FileItem's name, size, thumbnail, play icon and "+N" badge, then shows
 * its duration. When the duration is not known yet, it is read in the background with a Bolts task
 * and written back into the FileItem, so later binds of that item show it at once. The result is
 * applied on the UI thread only if the holder is still bound to the same item.
 */
package clean;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bolts.Continuation;
import bolts.Task;

import com.baselib.ui.views.RoundedImageView;
import com.bumptech.glide.Glide;
import com.pcsy.dlt.R;

import java.util.concurrent.Callable;

public class VideoItemHolder extends BaseViewHolder {

    private Context context;
    private TextView nameText;
    private TextView moreText;
    private TextView sizeText;
    private TextView durationText;
    private RoundedImageView thumbnail;
    private ImageView playIcon;

    public VideoItemHolder(Context context, View itemView) {
        super(itemView);

        this.context = context;

        nameText = itemView.findViewById(R.id.name);
        moreText = itemView.findViewById(R.id.more);
        sizeText = itemView.findViewById(R.id.size);
        durationText = itemView.findViewById(R.id.duration);
        thumbnail = itemView.findViewById(com.nox.R.id.icon);
        playIcon = itemView.findViewById(R.id.play);
        // Rounds the thumbnail corners by 4 dp, converted to pixels for the current screen.
        thumbnail.setCornerRadius(DimenUtils.dp2px(context, 4.0F));
    }

    @Override
    public void bind(ListItem item) {
        super.bind(item);
        if (item == null || !(item instanceof com.clean.files.ui.listitem.FileItem)) {
            return;
        }

        fileItem = (com.clean.files.ui.listitem.FileItem) item;
        // Same badge rule as the other file rows: a moreCount of 2 shows "+2", and zero or less
        // hides the badge.
        if (fileItem.moreCount > 0) {
            moreText.setVisibility(View.VISIBLE);
            moreText.setText("+" + fileItem.moreCount);
        } else {
            moreText.setVisibility(View.GONE);
        }

        nameText.setText(fileItem.name);
        sizeText.setText(com.baselib.utils.SizeUtils.formatSize(fileItem.size));
        IconLoader.loadIcon(this.context, thumbnail, fileItem.path, fileItem.mimeType);
        // Layouts without a play view skip this Glide load.
        if (playIcon != null) {
            Glide.with(context).load(R.drawable.ic_main_video_play).into(playIcon);
        }

        loadDuration();
    }

    /**
     * The item of the latest bind that got past the type check. The continuation compares against
     * it to drop stale results.
     */
    private com.clean.files.ui.listitem.FileItem fileItem;

    // Reads the duration in the background when it is not known yet
    private void loadDuration() {
        if (fileItem == null) {
            return;
        }

        // Zero or below counts as unknown and starts a background read. Any positive value is
        // shown directly.
        if (fileItem.duration <= 0) {
            // The task keeps to this item, though the holder may be bound to another by then.
            final com.clean.files.ui.listitem.FileItem item = fileItem;
            Task.callInBackground(new Callable<Long>() {
                @Override
                public Long call() throws Exception {
                    if (item != null) {
                        // Checked again inside the task, because another bind of the same item may
                        // have filled the duration in the meantime.
                        if (item.duration <= 0) {
                            item.duration = MediaUtils.getDuration(item.path);
                        }
                    }
                    return item.duration;
                }
            }).onSuccess(new Continuation<Long, Object>() {
                @Override
                public Object then(Task<Long> task) throws Exception {
                    // If the row was rebound to a different item while the read ran, the result is
                    // dropped so the new item's duration is not overwritten. onSuccess runs only
                    // when the task did not fail, so a failed read shows nothing.
                    if (item == fileItem) {
                        showDuration(item.duration);
                    }
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        } else {
            showDuration(fileItem.duration);
        }
    }

    private void showDuration(long duration) {
        // Layouts without a duration view skip the text.
        if (durationText != null) {
            durationText.setText(TimeUtils.formatDuration(duration));
        }
    }
}
