package com.miletix.filesgo.ui.preview;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.io.IOException;

/**
 * Player view for the preview pages: a SurfaceView played by android.media.MediaPlayer, with the
 * VideoPlayerView controller laid over it. The states are the controller's: -1 error, 0 idle,
 * 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed.
 */
public class CleanerVideoPlayer extends FrameLayout implements VideoPlayerView.VideoPlayerControl,
        SurfaceHolder.Callback, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnVideoSizeChangedListener {

    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_COMPLETED = 5;

    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private MediaPlayer mediaPlayer;
    private VideoPlayerView controller;
    private OpenFailErrorCallback openFailErrorCallback;
    private String path;
    private int state = STATE_IDLE;
    private int bufferPercentage;
    /**
     * Playback begins when the file is prepared unless a pause came in while it was preparing.
     */
    private boolean playWhenPrepared;

    public CleanerVideoPlayer(Context context) {
        this(context, null);
    }

    public CleanerVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /**
     * Told when the file cannot be opened, when playing starts or pauses, and when it completes.
     */
    public interface OpenFailErrorCallback {
        void onOpenFailed();

        void onStateChanged(boolean isPlaying, boolean isAudio);

        void onCompleted();
    }

    /**
     * The controller is laid over the picture and drives this player.
     */
    public void setMediaController(VideoPlayerView controller) {
        this.controller = controller;
        controller.setVideoPlayer(this);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        controller.setControllerState(state);
    }

    public void setOpenFailErrorCallback(OpenFailErrorCallback callback) {
        this.openFailErrorCallback = callback;
    }

    /**
     * The file is opened by the first start.
     */
    public void setVideoPath(String path) {
        release();
        this.path = path;
    }

    private void open() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        try {
            mediaPlayer.setDataSource(path);
        } catch (IOException | IllegalArgumentException | SecurityException e) {
            openFailed();
            return;
        }
        if (surfaceHolder != null) {
            mediaPlayer.setDisplay(surfaceHolder);
        }
        setState(STATE_PREPARING);
        mediaPlayer.prepareAsync();
    }

    private void openFailed() {
        release();
        setState(STATE_ERROR);
        if (openFailErrorCallback != null) {
            openFailErrorCallback.onOpenFailed();
        }
    }

    private void setState(int state) {
        this.state = state;
        if (controller != null) {
            controller.setControllerState(state);
            // The controller keeps its cover up while playing; the picture takes its place.
            if (state == STATE_PLAYING) {
                controller.hideCover();
            }
        }
        if (openFailErrorCallback != null && (state == STATE_PLAYING || state == STATE_PAUSED)) {
            openFailErrorCallback.onStateChanged(state == STATE_PLAYING, mediaPlayer.getVideoWidth() == 0);
        }
    }

    @Override
    public void start() {
        playWhenPrepared = true;
        switch (state) {
            case STATE_IDLE:
                open();
                break;
            case STATE_COMPLETED:
                // The controller starts its position updates at the prepared state, as on a first
                // start.
                setState(STATE_PREPARED);
                // fall through
            case STATE_PREPARED:
            case STATE_PAUSED:
                mediaPlayer.start();
                setState(STATE_PLAYING);
                break;
            default:
                break;
        }
    }

    @Override
    public void pause() {
        playWhenPrepared = false;
        if (state == STATE_PLAYING) {
            mediaPlayer.pause();
            setState(STATE_PAUSED);
        }
    }

    /**
     * Stops the playing where it is; the position is kept for a seek or a later start.
     */
    @Override
    public void stop() {
        pause();
    }

    /**
     * The controller calls this on each tap before it starts or pauses the player itself: a tap
     * that asks for playing opens a file that is not open yet.
     */
    @Override
    public void setPlayingState(boolean isPlaying, boolean showController) {
        if (isPlaying && state == STATE_IDLE) {
            start();
        }
    }

    @Override
    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    @Override
    public boolean isStarted() {
        return state >= STATE_PREPARED;
    }

    @Override
    public boolean isPaused() {
        return state == STATE_PAUSED;
    }

    @Override
    public int getDuration() {
        return state >= STATE_PREPARED ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public int getCurrentPosition() {
        return state >= STATE_PREPARED ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(int positionMs) {
        if (state >= STATE_PREPARED) {
            mediaPlayer.seekTo(positionMs);
        }
    }

    @Override
    public boolean canPause() {
        return isPlaying();
    }

    @Override
    public boolean canSeek() {
        return state >= STATE_PREPARED;
    }

    @Override
    public boolean isCompleted() {
        return state == STATE_COMPLETED;
    }

    @Override
    public int getBufferPercentage() {
        return bufferPercentage;
    }

    @Override
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        bufferPercentage = 0;
        setState(STATE_IDLE);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        setState(STATE_PREPARED);
        if (playWhenPrepared) {
            start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        setState(STATE_COMPLETED);
        if (openFailErrorCallback != null) {
            openFailErrorCallback.onCompleted();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        openFailed();
        return true;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        bufferPercentage = percent;
    }

    /**
     * Fits the picture into this view, keeping its aspect ratio.
     */
    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (width == 0 || height == 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = Math.min(getWidth() / (float) width, getHeight() / (float) height);
        surfaceView.setLayoutParams(new LayoutParams((int) (width * scale), (int) (height * scale), Gravity.CENTER));
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
        }
    }

    /**
     * A page that leaves the screen lets its player go.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }
}
