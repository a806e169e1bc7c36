/*
 * Control overlay for a media player: it inflates the cover image, centre start button, play/pause
 * button, seek bar, time labels and loading view, and drives the player only through
 * VideoPlayerControl. setVideoPlayer must be called before any click, seek release, progress tick
 * or state 5, because those use videoPlayer without a null check. setControllerState turns an
 * integer state into visibility and icon changes and starts or stops progressRunnable, which every
 * 500 ms copies position, duration and buffer level into the seek bar and labels. Seek bar values
 * are treated as percent, 0 to 100.
 */
package com.miletix.filesgo.ui.preview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import clean.TimeUtils;

import com.bumptech.glide.Glide;
import com.miletix.filesgo.R;

import java.io.File;

public class VideoPlayerView extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private FrameLayout mediaPauseLayout;
    private ImageView centerStartButton;
    private ImageView playPauseButton;
    private SeekBar seekBar;
    private TextView positionText;
    private TextView durationText;
    private LinearLayout loadingView;
    private LinearLayout bottomBar;
    private ImageView coverImage;
    /**
     * When true, neither loadCover nor setControllerState shows the centre start button.
     */
    private boolean audioOnly;
    /**
     * Kept so cancelBottomAnimation can stop the fade started by setBottomVisible.
     */
    private ObjectAnimator bottomAnimator;
    private Context context;

    /**
     * Implemented by the player this overlay drives; positions and durations are read in the same
     * unit seekTo takes as positionMs, and getBufferPercentage feeds the seek bar's secondary
     * progress directly.
     */
    public interface VideoPlayerControl {
        void start();

        void pause();

        void stop();

        void setPlayingState(boolean isPlaying, boolean showController);

        boolean isPlaying();

        boolean isStarted();

        boolean isPaused();

        int getDuration();

        int getCurrentPosition();

        void seekTo(int positionMs);

        boolean canPause();

        boolean canSeek();

        boolean isCompleted();

        int getBufferPercentage();

        void release();
    }

    private VideoPlayerControl videoPlayer;
    /**
     * Bound to the looper of the thread that creates the view, so progress ticks run there.
     */
    private Handler handler = new Handler();
    /**
     * Reposts itself after each update, so the ticker runs until removeCallbacks; each extra
     * postProgressUpdate adds another copy, while one removeProgressUpdate clears them all.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            postProgressUpdate();
        }
    };

    public VideoPlayerView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Attaches the layout to this view; every id below must exist in it, or the listener calls
        // that follow throw NullPointerException.
        View.inflate(context, R.layout.preview_video_palyer_controller, this);
        coverImage = findViewById(R.id.image);
        bottomBar = findViewById(R.id.bottom);
        positionText = findViewById(R.id.position);
        durationText = findViewById(R.id.duration);
        seekBar = findViewById(R.id.seek);
        playPauseButton = findViewById(R.id.restart_or_pause);
        loadingView = findViewById(R.id.loading);
        centerStartButton = findViewById(R.id.center_start);
        mediaPauseLayout = findViewById(R.id.media_pause);

        centerStartButton.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
        mediaPauseLayout.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);

    }

    public void setDurationText(int duration) {
        if (this.durationText != null) {
            this.durationText.setText(TimeUtils.formatDuration(duration));
        }
    }

    public void hideCover() {
        if (this.coverImage != null) {
            this.coverImage.setVisibility(GONE);
        }
    }

    public void setAudio(boolean isAudio) {
        this.audioOnly = isAudio;
    }

    /**
     * The cover is coverPath, or the media file itself when it is null. The centre start button is
     * never shown for audio. Returns this so calls can be chained.
     */
    public VideoPlayerView loadCover(String path, String coverPath) {
        this.coverImage.setVisibility(VISIBLE);
        if (!this.audioOnly) {
            this.centerStartButton.setVisibility(VISIBLE);
        }
        // Glide loads the local file as a Uri; with a null coverPath the media file itself is
        // decoded as the cover.
        Glide.with(context).load(Uri.fromFile(new File(coverPath != null ? coverPath : path))).into(coverImage);
        return this;
    }

    public void setBottomVisible(boolean isVisible) {
        if (isVisible) {
            // The fade from 0 to 0.7 alpha over 200 ms runs only on a hidden-to-shown change; a
            // bar already visible keeps its current alpha.
            if (bottomBar.getVisibility() != View.VISIBLE) {
                bottomBar.setVisibility(View.VISIBLE);
                bottomAnimator = ObjectAnimator.ofFloat(this.bottomBar, "alpha", 0.0f, 0.7f);
                bottomAnimator.setDuration(200);
                bottomAnimator.start();
            }
        } else {
            // Hiding is immediate and keeps the bar's layout space; a fade still running is not
            // stopped here.
            bottomBar.setVisibility(View.INVISIBLE);
        }
    }

    public void cancelBottomAnimation() {
        if (bottomAnimator != null && bottomAnimator.isRunning()) {
            bottomAnimator.cancel();
        }
    }

    public void setVideoPlayer(VideoPlayerControl player) {
        this.videoPlayer = player;
    }

    /**
     * Every call first makes the pause layer unclickable. State 3 turns it back on, and so does
     * state 4 by setting its click listener. An unlisted state changes nothing else.
     */
    public void setControllerState(int state) {
        mediaPauseLayout.setClickable(false);
        switch (state) {
            // -1 hides cover, loading view and start button and stops the ticker.
            case -1:
                coverImage.setVisibility(GONE);
                loadingView.setVisibility(GONE);
                centerStartButton.setVisibility(GONE);
                removeProgressUpdate();
                break;
            // 0 shows the cover and, for video, the start button, and stops the ticker.
            case 0:
                coverImage.setVisibility(VISIBLE);
                loadingView.setVisibility(GONE);
                if (!audioOnly) {
                    centerStartButton.setVisibility(VISIBLE);
                }
                removeProgressUpdate();
                break;
            case 1:
                coverImage.setVisibility(VISIBLE);
                loadingView.setVisibility(GONE);
                centerStartButton.setVisibility(GONE);
                playPauseButton.setImageResource(R.drawable.video_play_start);
                break;
            // 2 is the only state that starts the ticker; entering it twice queues two copies.
            case 2:
                coverImage.setVisibility(VISIBLE);
                if (!audioOnly) {
                    centerStartButton.setVisibility(VISIBLE);
                }
                playPauseButton.setImageResource(R.drawable.video_play_start);
                loadingView.setVisibility(GONE);
                postProgressUpdate();
                break;
            case 3:
                mediaPauseLayout.setClickable(true);
                centerStartButton.setVisibility(GONE);
                loadingView.setVisibility(GONE);
                playPauseButton.setImageResource(R.drawable.video_play_pause);
                break;
            case 4:
                mediaPauseLayout.setOnClickListener(this);
                coverImage.setVisibility(GONE);
                loadingView.setVisibility(GONE);
                if (!audioOnly) {
                    centerStartButton.setVisibility(VISIBLE);
                }
                playPauseButton.setImageResource(R.drawable.video_play_start);
                break;
            // 5 needs videoPlayer set: it shows the full duration as the position and fills the
            // bar to 100 before stopping the ticker.
            case 5:
                coverImage.setVisibility(GONE);
                loadingView.setVisibility(GONE);
                playPauseButton.setImageResource(R.drawable.video_play_start);
                if (!audioOnly) {
                    centerStartButton.setVisibility(VISIBLE);
                }
                positionText.setText(TimeUtils.formatDuration(videoPlayer.getDuration()));
                seekBar.setProgress(100);
                removeProgressUpdate();
                break;
            case 6:
                coverImage.setVisibility(GONE);
                loadingView.setVisibility(GONE);
                centerStartButton.setVisibility(GONE);
                playPauseButton.setImageResource(R.drawable.video_play_pause);
                break;
            case 7:
                coverImage.setVisibility(GONE);
                centerStartButton.setVisibility(GONE);
                loadingView.setVisibility(GONE);
                playPauseButton.setImageResource(R.drawable.video_play_start);
                break;
        }
    }

    public void setVideoPlayBtnImg(boolean isPlaying) {
        if (isPlaying) {
            playPauseButton.setImageResource(R.drawable.video_play_pause);
        } else {
            playPauseButton.setImageResource(R.drawable.video_play_start);
        }
    }

    public void setVideoPlaySeekBarProgress(int progress) {
        seekBar.setProgress(progress);
    }

    public void setVideoPlayTimePosition(int position) {
        positionText.setText(TimeUtils.formatDuration(position));
    }

    /**
     * Returns before dividing when duration is 0, leaving bar and labels as they were.
     */
    private void updateProgress() {
        int position = videoPlayer.getCurrentPosition();
        int duration = videoPlayer.getDuration();
        if (duration == 0) {
            return;
        }
        int percent = videoPlayer.getBufferPercentage();
        seekBar.setSecondaryProgress(percent);
        // Computed in float, so 100 times the position cannot overflow int; e.g. 30,000 of 120,000
        // gives 25.
        int pos = (int) (100f * position / duration);
        seekBar.setProgress(pos);
        positionText.setText(TimeUtils.formatDuration(position));
        durationText.setText(TimeUtils.formatDuration(duration));
    }

    public void postProgressUpdate() {
        handler.postDelayed(progressRunnable, 500);
    }

    public void removeProgressUpdate() {
        handler.removeCallbacks(progressRunnable);
    }

    @Override
    public void onClick(View v) {
        // Every click first asks for the opposite playing state, before the clicked view is checked.
        if (videoPlayer.isPlaying()) {
            videoPlayer.setPlayingState(false, false);
        } else {
            videoPlayer.setPlayingState(true, true);
        }
        // Clicks on any other view stop after the toggle above.
        if (v != playPauseButton && v != centerStartButton && v != mediaPauseLayout) {
            return;
        }
        // isPlaying is read again after setPlayingState, so the branch taken depends on how the
        // player applied that call; the checks run in order: playing pauses, paused resumes,
        // pausable stops.
        if (videoPlayer.isPlaying()) {
            videoPlayer.pause();
            return;
        }
        if (videoPlayer.isPaused()) {
            videoPlayer.start();
            return;
        }
        if (videoPlayer.canPause()) {
            videoPlayer.stop();
            return;
        }
        // A player that is started or completed but not playing, paused or pausable is released
        // and started again; otherwise the click does nothing more.
        if (videoPlayer.isStarted()) {
            videoPlayer.release();
            videoPlayer.start();
        } else if (videoPlayer.isCompleted()) {
            videoPlayer.release();
            videoPlayer.start();
        }

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The player is started before seeking whenever it can pause or seek.
        if (videoPlayer.canPause() || videoPlayer.canSeek()) {
            videoPlayer.start();
        }
        // Turns a percent back into a position: 40 with a duration of 90,000 gives 3,600,000 / 100
        // = 36,000.
        int pos = (int) ((seekBar.getProgress() * videoPlayer.getDuration()) / 100f);
        videoPlayer.seekTo(pos);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }
}
