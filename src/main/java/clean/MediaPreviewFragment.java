/*
 * Plays one audio file inside a FilePreviewActivity. setItem must be called before the view is
 * created, because initViews casts that item to FileItem, shows its name and cover, and hands the
 * path to CleanerVideoPlayer with an audio-mode VideoPlayerView as controller. Playback starts
 * immediately. If the player reports it could not open the file, a fail panel shows the file's
 * details and a button that opens the file with FileOpener.
 */
package clean;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.miletix.filesgo.ui.preview.CleanerVideoPlayer;
import com.miletix.filesgo.ui.preview.FilePreviewActivity;
import com.miletix.filesgo.ui.preview.VideoPlayerView;
import com.pcsy.dlt.R;

import java.io.File;
import java.util.Locale;

public class MediaPreviewFragment extends Fragment implements View.OnClickListener {
    /**
     * Public field, assigned in initViews when the view is created.
     */
    public CleanerVideoPlayer videoPlayer;
    private View rootView;
    private LinearLayout audioInfo;
    private TextView audioName;
    private ImageView audioImg;
    private TextView audioSinger;
    private ImageView unknownImg;
    private LinearLayout failView;
    private TextView unknownName;
    private TextView unknownSize;
    private TextView unknownInstallStatus;
    private TextView unknownPath;
    private TextView unknownTime;
    private TextView unknownBtn;

    /**
     * Given by setItem before onCreateView and read only once, in initViews.
     */
    private ListItem item;
    private com.clean.files.ui.listitem.FileItem fileItem;
    private VideoPlayerView mediaController;
    /**
     * onActivityCreated runs after onCreateView, so this is still null while initViews runs. The
     * cast requires the host to be a FilePreviewActivity.
     */
    private FilePreviewActivity activity;

    /**
     * Kept so the fail panel's button can reach the file after initViews ends.
     */
    private String path;

    public void setItem(ListItem item) {
        this.item = item;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.video_adapter_layout, container, false);

        initViews(root);

        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (FilePreviewActivity) getActivity();
    }

    private void initViews(View root) {
        rootView = root;
        videoPlayer = root.findViewById(R.id.playerView);

        audioInfo = root.findViewById(R.id.audio_info);
        audioName = root.findViewById(R.id.audio_name);
        audioImg = root.findViewById(R.id.audio_img);
        audioSinger = root.findViewById(R.id.audio_singer);

        // The audio info starts visible, and the fail view stays hidden until the open-fail
        // callback runs.
        audioInfo.setVisibility(View.VISIBLE);

        unknownImg = root.findViewById(R.id.unknown_img);
        failView = root.findViewById(R.id.fail_view);
        unknownName = root.findViewById(R.id.unknown_name);
        unknownSize = root.findViewById(R.id.unknown_size);
        unknownTime = root.findViewById(R.id.unknown_time);
        unknownInstallStatus = root.findViewById(R.id.unknown_install_status);
        unknownPath = root.findViewById(R.id.unknown_path);
        unknownBtn = root.findViewById(R.id.unknown_btn);

        unknownInstallStatus.setVisibility(View.GONE);
        unknownBtn.setOnClickListener(this);
        failView.setVisibility(View.GONE);

        // A new controller in audio mode is built each time the view is created.
        mediaController = new VideoPlayerView(getActivity());
        mediaController.setAudio(true);

        // Any type other than FileItem fails this cast. A null item finishes the host activity and
        // skips the rest of the setup, so the player gets no path.
        fileItem = (com.clean.files.ui.listitem.FileItem) item;
        if (fileItem == null) {
            getActivity().finish();
            return;
        }

        videoPlayer.setMediaController(mediaController);
        videoPlayer.setOpenFailErrorCallback(new CleanerVideoPlayer.OpenFailErrorCallback() {
            @Override
            public void onOpenFailed() {
                if (fileItem != null) {
                    unknownImg.setImageResource(R.drawable.ic_default_music);
                    unknownName.setText(fileItem.name);
                    unknownSize.setText(com.baselib.utils.SizeUtils.formatSize(fileItem.size));
                    // Fills the fail panel: the name, the formatted size, the "modified" string
                    // formatted in the US locale with the date, and the path after its label.
                    unknownTime.setText(String.format(Locale.US, getActivity().getResources().getString(R.string.modified),
                            TimeUtils.formatDate(fileItem.modifiedTime)));
                    unknownPath.setText(getActivity().getResources().getString(R.string.string_path) + " :" + fileItem.path);
                }
                failView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStateChanged(boolean isPlaying, boolean isAudio) {
            }

            @Override
            public void onCompleted() {
            }
        });

        // The duration goes through its string form into an int, so it must fit in an int. Only a
        // positive value is given to the controller, and zero or below leaves its default text.
        int duration = Integer.parseInt(String.valueOf(fileItem.duration));
        if (duration > 0) {
            mediaController.setDurationText(duration);
        }

        path = fileItem.path;

        audioName.setText(fileItem.name);
        // The default music cover is used both while loading and on failure. Both callbacks do
        // nothing.
        IconLoader.loadCover(getActivity(), audioImg, path, fileItem.mimeType, new LoadCallback() {
            @Override
            public void onLoadSuccess() {
            }

            @Override
            public void onLoadFailed() {
            }
        }, R.drawable.music_default_cover, R.drawable.music_default_cover);

        videoPlayer.setVideoPath(path);

        if (videoPlayer != null) {
            videoPlayer.start();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the fail panel's button is handled, and it opens the path stored by initViews.
        if (v.getId() == R.id.unknown_btn) {
            FileOpener.open(getActivity(), new File(path));
        }
    }
}
