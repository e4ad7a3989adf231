// Plain stand-in for the GSYVideoPlayer library (a renderer is not rebuilt): a FrameLayout that
// plays its url through android.media.MediaPlayer without drawing the picture, built in code with
// a start button, a title, a back button and a fullscreen button.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

public class GSYVideoPlayer extends FrameLayout {
    /**
     * The values follow the library's state constants, but this stub never enters a buffering
     * state.
     */
    private static final int NORMAL = 0, PREPARING = 1, PLAYING = 2, PAUSE = 5, COMPLETE = 6, ERROR = 7;

    private final GSYVideoManager manager = new GSYVideoManager(this);
    private final ImageView start, back, fullscreen;
    private final TextView title;
    private GSYSampleCallBack callBack = new GSYSampleCallBack();
    private MediaPlayer mediaPlayer;
    private String url;
    private int state = NORMAL;
    private long seekOnStart;
    /**
     * Paused by onVideoPause, so onVideoResume plays again; a pause by the user stays.
     */
    private boolean held;
    private Activity fullActivity;
    private ViewGroup home;
    private int homeIndex;
    private ViewGroup.LayoutParams homeParams;

    public GSYVideoPlayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundColor(Color.BLACK);
        start = add(new ImageView(context), Gravity.CENTER);
        start.setImageResource(android.R.drawable.ic_media_play);
        start.setOnClickListener(v -> clickStart());
        back = add(new ImageView(context), Gravity.TOP | Gravity.START);
        back.setImageResource(android.R.drawable.ic_menu_revert);
        title = addText(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        fullscreen = add(new ImageView(context), Gravity.BOTTOM | Gravity.END);
        fullscreen.setImageResource(android.R.drawable.ic_menu_zoom);
    }

    protected <T extends View> T add(T view, int gravity) {
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    protected TextView addText(int gravity) {
        TextView text = add(new TextView(getContext()), gravity);
        text.setTextColor(Color.WHITE);
        text.setPadding(16, 16, 16, 16);
        return text;
    }

    /**
     * Caching while playing is not rebuilt.
     */
    public void setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        this.title.setText(title);
    }

    public void startPlayLogic() {
        releaseMedia();
        MediaPlayer mp = mediaPlayer = new MediaPlayer();
        mp.setOnPreparedListener(m -> {
            if (held) {
                setState(PAUSE);
            } else {
                m.start();
                setState(PLAYING);
            }
            callBack.onPrepared(url, title.getText(), this);
            if (seekOnStart > 0) {
                m.seekTo((int) seekOnStart);
                seekOnStart = 0;
            }
        });
        mp.setOnCompletionListener(m -> {
            setState(COMPLETE);
            callBack.onAutoComplete(url, title.getText(), this);
        });
        mp.setOnErrorListener((m, what, extra) -> {
            playError();
            return true;
        });
        try {
            mp.setDataSource(url);
            mp.prepareAsync();
            setState(PREPARING);
        } catch (Exception e) {
            playError();
        }
    }

    private void playError() {
        releaseMedia();
        setState(ERROR);
        callBack.onPlayError(url, title.getText(), this);
    }

    private void setState(int state) {
        this.state = state;
        start.setImageResource(state == PLAYING ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    private void clickStart() {
        boolean full = home != null;
        if (state == PLAYING) {
            mediaPlayer.pause();
            setState(PAUSE);
            if (full) {
                callBack.onClickStopFullscreen(url, title.getText(), this);
            } else {
                callBack.onClickStop(url, title.getText(), this);
            }
        } else if (state == PAUSE) {
            mediaPlayer.start();
            setState(PLAYING);
            if (full) {
                callBack.onClickResumeFullscreen(url, title.getText(), this);
            } else {
                callBack.onClickResume(url, title.getText(), this);
            }
        } else if (state != PREPARING && url != null) {
            startPlayLogic();
        }
    }

    private void releaseMedia() {
        held = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public GSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    public int getCurrentState() {
        return state;
    }

    public GSYVideoManager getGSYVideoManager() {
        return manager;
    }

    public int getCurrentPositionWhenPlaying() {
        return state == PLAYING || state == PAUSE || state == COMPLETE ? mediaPlayer.getCurrentPosition() : 0;
    }

    /**
     * While preparing, the seek waits for the start.
     */
    public void seekTo(long position) {
        if (state == PLAYING || state == PAUSE || state == COMPLETE) {
            mediaPlayer.seekTo((int) position);
        } else if (state == PREPARING) {
            seekOnStart = position;
        }
    }

    public void onVideoPause() {
        if (state == PLAYING) {
            mediaPlayer.pause();
            setState(PAUSE);
            held = true;
        } else if (state == PREPARING) {
            held = true;
        }
    }

    public void onVideoResume() {
        if (held && state == PAUSE) {
            mediaPlayer.start();
            setState(PLAYING);
        }
        held = false;
    }

    public void release() {
        releaseMedia();
        setState(NORMAL);
    }

    /**
     * This same player while it fills the activity, else null.
     */
    public GSYVideoPlayer getFullWindowPlayer() {
        return home != null ? this : null;
    }

    /**
     * Moves this player over the activity's whole content; the action bar is left as it is.
     */
    public void startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // Unlike the library, which builds and returns a separate fullscreen player, this stub
        // returns nothing and moves this same view, so a second call while it is full does
        // nothing.
        if (home != null) {
            return;
        }
        fullActivity = (Activity) context;
        home = (ViewGroup) getParent();
        homeIndex = home.indexOfChild(this);
        homeParams = getLayoutParams();
        home.removeView(this);
        ((ViewGroup) fullActivity.findViewById(android.R.id.content)).addView(this,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (statusBar) {
            fullActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public void clearFullscreenLayout() {
        ((ViewGroup) getParent()).removeView(this);
        home.addView(this, homeIndex, homeParams);
        home = null;
        fullActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        callBack.onQuitFullscreen(url, title.getText(), this);
    }

    /**
     * The orientationUtils argument is ignored in this stub.
     */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean actionBar, boolean statusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            startWindowFullscreen(activity, actionBar, statusBar);
        } else if (home != null) {
            clearFullscreenLayout();
        }
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Touch gestures (seek, volume, brightness) are not rebuilt.
     */
    public void setIsTouchWiget(boolean isTouchWiget) {
    }

    /**
     * The fullscreen lock button is not rebuilt.
     */
    public void setNeedLockFull(boolean needLockFull) {
    }

    public ImageView getFullscreenButton() {
        return fullscreen;
    }

    public ImageView getBackButton() {
        return back;
    }

    public TextView getTitleTextView() {
        return title;
    }
}
