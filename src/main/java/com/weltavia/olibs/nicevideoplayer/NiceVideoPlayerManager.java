/*
 * Tracks the one active player for the whole process: registering a player pauses the previous
 * one, and release stops the active player and empties the slot.
 */
package com.weltavia.olibs.nicevideoplayer;

/**
 * 记住正在播放的短视频播放器，同一时间只播一个
 */
public class NiceVideoPlayerManager {
    private static final NiceVideoPlayerManager INSTANCE = new NiceVideoPlayerManager();
    private NiceVideoPlayer current;

    public static NiceVideoPlayerManager instance() {
        return INSTANCE;
    }

    /**
     * 新的播放器开始时暂停上一个，上一个仍保留位置
     */
    void setCurrentNiceVideoPlayer(NiceVideoPlayer player) {
        // The identity check keeps a player that registers again from pausing itself.
        if (current != null && current != player) {
            current.pause();
        }
        current = player;
    }

    public void releaseNiceVideoPlayer() {
        if (current != null) {
            current.releasePlayer();
            current = null;
        }
    }

    /**
     * 播放器没有全屏模式，返回键不被消费
     */
    public boolean onBackPressd() {
        return false;
    }
}
