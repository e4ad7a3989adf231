// Plain stand-in for the GSYVideoPlayer library (a renderer is not rebuilt): turns the activity
// between portrait and landscape on request. Rotation by the sensor is not rebuilt; the
// activities keep it off.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class OrientationUtils {
    private final Activity activity;
    private int isLand;

    public OrientationUtils(Activity activity, GSYVideoPlayer player) {
        this.activity = activity;
    }

    public void setEnable(boolean enable) {
    }

    public void releaseListener() {
    }

    /**
     * 1 while landscape was asked for, else 0.
     */
    public int getIsLand() {
        return isLand;
    }

    public void resolveByClick() {
        isLand = 1 - isLand;
        activity.setRequestedOrientation(isLand == 1
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void backToProtVideo() {
        if (isLand == 1) {
            resolveByClick();
        }
    }
}
