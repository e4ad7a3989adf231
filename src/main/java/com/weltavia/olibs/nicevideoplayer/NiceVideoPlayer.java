/*
 * Player states go from IDLE to PREPARING to PLAYING, switch between PLAYING and PAUSED, move from
 * PLAYING to COMPLETED, and return to IDLE on release or error. Each change goes through setState.
 * A position is kept in two places: controller.position, refreshed while playing and zeroed on
 * release, and the static LAST_POSITIONS map keyed by url, written on release and cleared on
 * completion. setUp and setController must be called before start. The SurfaceView's surface may
 * arrive before or after the MediaPlayer is created, and whichever comes second attaches the
 * display.
 */
package com.weltavia.olibs.nicevideoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * 短视频播放器：MediaPlayer 播放，SurfaceView 显示画面，播放中每秒把位置记到控制器
 */
public class NiceVideoPlayer extends FrameLayout implements SurfaceHolder.Callback {
    private static final int IDLE = 0, PREPARING = 1, PLAYING = 2, PAUSED = 3, COMPLETED = 4;
    /**
     * Resume points in milliseconds, keyed by url. Being static, they outlive any one player, and
     * players with the same url share one entry.
     */
    private static final Map<String, Integer> LAST_POSITIONS = new HashMap<>();

    /**
     * Bound to the Looper of the thread that builds the view, so tick runs on that thread.
     */
    private final Handler handler = new Handler();
    /**
     * Reposts itself every second until removed. Each way out of PLAYING removes it: pause,
     * completion and release.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            keepPosition();
            handler.postDelayed(this, 1000);
        }
    };
    private MediaPlayer mediaPlayer;
    private SurfaceHolder surface;
    private TxVideoPlayerController controller;
    private INListener listener;
    private String url;
    private Map<String, String> headers;
    private boolean continueFromLastPosition = true;
    private int state = IDLE;

    public interface INListener {
        void onCompleteListener();

        void onRestartPlay();
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        SurfaceView surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    /**
     * true：从上次释放时的位置继续播放
     */
    public void continueFromLastPosition(boolean continueFromLastPosition) {
        this.continueFromLastPosition = continueFromLastPosition;
    }

    public void setController(TxVideoPlayerController controller) {
        removeView(this.controller);
        this.controller = controller;
        // The controller gets a back-reference to this player. It is added after the SurfaceView,
        // so it is drawn on top.
        controller.player = this;
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setListener(INListener listener) {
        this.listener = listener;
    }

    public boolean isPlaying() {
        return state == PLAYING;
    }

    /**
     * 空闲时打开 url 播放；否则同 restart
     */
    public void start() {
        // start defers to restart outside IDLE, and restart calls start only in IDLE, so the two
        // never call each other in a loop.
        if (state != IDLE) {
            restart();
            return;
        }
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
        MediaPlayer mp = mediaPlayer = new MediaPlayer();
        // surface is null if the SurfaceView has not been created yet; surfaceCreated attaches it
        // later.
        mp.setDisplay(surface);
        mp.setOnPreparedListener(m -> {
            Integer last = LAST_POSITIONS.get(url);
            // Example: a player released at 42000 ms stores 42000 for its url, and the next
            // prepare of that url seeks to 42000 before play.
            if (continueFromLastPosition && last != null) {
                m.seekTo(last);
            }
            play();
        });
        mp.setOnCompletionListener(m -> {
            keepPosition();
            handler.removeCallbacks(tick);
            // A video that finished forgets its resume point, so the next open starts at 0.
            LAST_POSITIONS.remove(url);
            setState(COMPLETED);
            if (listener != null) {
                listener.onCompleteListener();
            }
        });
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener.
        mp.setOnErrorListener((m, what, extra) -> {
            releasePlayer();
            return true;
        });
        try {
            // A null url or a failing source throws here. The catch then releases the half-built
            // player and returns to IDLE.
            mp.setDataSource(getContext(), Uri.parse(url), headers);
            mp.prepareAsync();
            // Set only after prepareAsync returns, so a throw above never leaves the state at
            // PREPARING.
            setState(PREPARING);
        } catch (Exception e) {
            releasePlayer();
        }
    }

    /**
     * 暂停或播完后接着播放；已释放的重新打开 url
     */
    void restart() {
        // Reopening from IDLE still fires onRestartPlay. PLAYING and PREPARING return early
        // without notifying the listener.
        if (state == IDLE && url != null) {
            start();
        } else if (state == PAUSED || state == COMPLETED) {
            // After completion, MediaPlayer.start plays again from the beginning.
            play();
        } else {
            return;
        }
        if (listener != null) {
            listener.onRestartPlay();
        }
    }

    private void play() {
        mediaPlayer.start();
        setState(PLAYING);
        // Removing before posting keeps at most one tick pending.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 1000);
    }

    /**
     * 播放中的暂停；还在准备的不再播放，释放掉
     */
    public void pause() {
        if (state == PLAYING) {
            mediaPlayer.pause();
            keepPosition();
            handler.removeCallbacks(tick);
            setState(PAUSED);
        } else if (state == PREPARING) {
            // Releasing during preparation stops the prepared callback from ever starting
            // playback. In the other states nothing happens.
            releasePlayer();
        }
    }

    /**
     * 释放后控制器的位置归零，可再次 setUp、start
     */
    public void releasePlayer() {
        handler.removeCallbacks(tick);
        if (mediaPlayer != null) {
            // A resume point is saved only from PLAYING or PAUSED. Releasing from PREPARING or
            // COMPLETED leaves the map as it was.
            if (state == PLAYING || state == PAUSED) {
                LAST_POSITIONS.put(url, mediaPlayer.getCurrentPosition());
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (controller != null) {
            // Reset even when LAST_POSITIONS holds a resume point for the next start.
            controller.position = 0;
        }
        setState(IDLE);
    }

    private void keepPosition() {
        if (controller != null && mediaPlayer != null) {
            controller.position = mediaPlayer.getCurrentPosition();
        }
    }

    private void setState(int state) {
        this.state = state;
        if (controller != null) {
            controller.setPlaying(state == PLAYING);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surface = holder;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Detaches the display so the player does not draw to a surface that no longer exists. The
        // playback state does not change.
        surface = null;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
        }
    }
}
