/*
 * Player view built on the GSY base player that overlays a corner logo, a mobile text and a
 * quality label, and plays from a list of quality variants. The list form of setUp starts on the
 * first entry; tapping the label moves to the next variant, reloads it under the current title,
 * restarts playback and seeks back to where the old variant was.
 */
package com.weltavia.olibs.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.util.List;

/**
 * 可切换清晰度、带水印(logo 和手机号)的播放器
 */
public class SampleVideo extends GSYVideoPlayer {
    private final TextView mSwitchSize, mobile;
    private final ImageView logo;
    private List<QualityListBean> mUrlList;
    /**
     * Index into mUrlList of the loaded variant; the list form of setUp resets it to 0.
     */
    private int mSourcePosition;

    public SampleVideo(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        logo = add(new ImageView(context), Gravity.TOP | Gravity.END);
        // 水印是角上的小 logo, 固定大小, 不盖住画面
        logo.getLayoutParams().width = logo.getLayoutParams().height = (int) (36 * getResources().getDisplayMetrics().density);
        mobile = addText(Gravity.CENTER_VERTICAL | Gravity.END);
        logo.setAlpha(0.6f);
        mobile.setAlpha(0.6f);
        mSwitchSize = addText(Gravity.BOTTOM | Gravity.START);
        mSwitchSize.setOnClickListener(v -> switchQuality());
    }

    public void setUp(List<QualityListBean> list, boolean cacheWithPlay, String title) {
        mUrlList = list;
        mSourcePosition = 0;
        // The list must hold at least one entry, as entry 0 is read without a check.
        setUp(list.get(0).getUrl(), cacheWithPlay, title);
        mSwitchSize.setText(list.get(0).getName());
    }

    private void switchQuality() {
        if (mUrlList == null || mUrlList.size() < 2) {
            return;
        }
        // Read before setUp swaps the source, because the new source starts from zero.
        int position = getCurrentPositionWhenPlaying();
        // Wraps round: with three variants the index runs 0, 1, 2, 0.
        mSourcePosition = (mSourcePosition + 1) % mUrlList.size();
        QualityListBean quality = mUrlList.get(mSourcePosition);
        setUp(quality.getUrl(), false, getTitleTextView().getText().toString());
        mSwitchSize.setText(quality.getName());
        startPlayLogic();
        seekTo(position);
    }

    public int getmSourcePosition() {
        return mSourcePosition;
    }

    public TextView getmSwitchSize() {
        return mSwitchSize;
    }

    public void setMobile(String mobile) {
        this.mobile.setText(mobile);
    }

    public void setLogo(String logo) {
        Glide.with(this).load(logo).into(this.logo);
    }
}
