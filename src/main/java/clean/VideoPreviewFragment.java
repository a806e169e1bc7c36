/*
 * Shows one FileItem's video in a preview page. The layout's CleanerVideoPlayer gets a
 * VideoPlayerView controller that shows the file's cover and duration, and it is handed the path.
 * When opening or playing fails, the player's callback fills the layout's fail view with the
 * item's name, size, path and modified date, then shows it; the view's button hands the file to
 * FileOpener. setItem must come first, because onCreateView reads the item.
 */
package clean;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.baselib.utils.SizeUtils;
import com.clean.files.ui.listitem.FileItem;
import com.miletix.filesgo.ui.preview.CleanerVideoPlayer;
import com.miletix.filesgo.ui.preview.VideoPlayerView;
import com.pcsy.dlt.R;

import java.io.File;

/**
 * Preview page that plays a video. It shows the video's first frame with the start button, plays
 * on a tap, and switches to the file's details if the file fails to open.
 */
public class VideoPreviewFragment extends Fragment {
    public CleanerVideoPlayer videoPlayer;
    private FileItem item;

    /**
     * This must be called before the view is created.
     */
    public void setItem(FileItem item) {
        this.item = item;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.video_adapter_layout, container, false);
        // A page restored without its item closes the host activity, as the other pages do.
        if (item == null) {
            getActivity().finish();
            return root;
        }
        videoPlayer = root.findViewById(R.id.playerView);
        // The layout's audio info and install status parts are hidden, since this page uses
        // neither.
        root.findViewById(R.id.audio_info).setVisibility(View.GONE);
        final View failView = root.findViewById(R.id.fail_view);
        // The fail view stays hidden until the player's open-failure callback shows it.
        failView.setVisibility(View.GONE);
        root.findViewById(R.id.unknown_install_status).setVisibility(View.GONE);
        final TextView nameText = root.findViewById(R.id.unknown_name);
        final TextView sizeText = root.findViewById(R.id.unknown_size);
        final TextView pathText = root.findViewById(R.id.unknown_path);
        final TextView timeText = root.findViewById(R.id.unknown_time);
        root.findViewById(R.id.unknown_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FileOpener.open(getActivity(), new File(item.path));
            }
        });

        VideoPlayerView controller = new VideoPlayerView(getActivity());
        videoPlayer.setMediaController(controller);
        // The cover is loaded before any file is open, because setVideoPath below only stores the
        // path.
        controller.loadCover(item.path, null);
        // Only a positive duration is passed on, narrowed to int for the controller.
        if (item.duration > 0) {
            controller.setDurationText((int) item.duration);
        }
        videoPlayer.setOpenFailErrorCallback(new CleanerVideoPlayer.OpenFailErrorCallback() {
            @Override
            public void onOpenFailed() {
                // The player also calls this for MediaPlayer errors during playback; by then it
                // has already released itself and gone to its error state.
                nameText.setText(item.name);
                sizeText.setText(SizeUtils.formatSize(item.size));
                pathText.setText(item.path);
                timeText.setText(TimeUtils.formatDate(item.modifiedTime));
                failView.setVisibility(View.VISIBLE);
            }

            // Start, pause and completion need no action on this page.
            @Override
            public void onStateChanged(boolean isPlaying, boolean isAudio) {
            }

            @Override
            public void onCompleted() {
            }
        });
        // Nothing is opened here: the player opens the file on its first start, which a tap on the
        // controller triggers.
        videoPlayer.setVideoPath(item.path);
        return root;
    }
}
