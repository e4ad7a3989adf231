/*
 * Overlay for a player: a centred play icon, where a click anywhere on the overlay pauses a
 * playing player or restarts a stopped one, and the icon is hidden while playing.
 */
package com.weltavia.olibs.nicevideoplayer;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 播放器的控制层：点击暂停或重新播放；position 为播放位置(毫秒)
 */
public class TxVideoPlayerController extends FrameLayout {
    public long position;
    /**
     * Package-visible so it can be assigned from outside; the click listener reads it, so it must
     * be non-null before the first tap.
     */
    NiceVideoPlayer player;
    private final ImageView start;

    public TxVideoPlayerController(Context context) {
        super(context);
        start = new ImageView(context);
        start.setImageResource(android.R.drawable.ic_media_play);
        addView(start, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(v -> {
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.restart();
            }
        });
    }

    void setPlaying(boolean playing) {
        start.setVisibility(playing ? GONE : VISIBLE);
    }
}
