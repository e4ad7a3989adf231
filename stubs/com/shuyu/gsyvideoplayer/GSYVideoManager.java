// Plain stand-in for the GSYVideoPlayer library (a renderer is not rebuilt): one player's
// position, and the way back from the fullscreen window.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class GSYVideoManager {
    private final GSYVideoPlayer player;

    public GSYVideoManager(GSYVideoPlayer player) {
        this.player = player;
    }

    public long getCurrentPosition() {
        return player.getCurrentPositionWhenPlaying();
    }

    /**
     * Puts a player that fills the activity's content back in its place; true when there was one.
     */
    public static boolean backFromWindowFull(Context context) {
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        View last = content.getChildAt(content.getChildCount() - 1);
        if (last instanceof GSYVideoPlayer && ((GSYVideoPlayer) last).getFullWindowPlayer() != null) {
            ((GSYVideoPlayer) last).clearFullscreenLayout();
            return true;
        }
        return false;
    }
}
