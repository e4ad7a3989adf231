/*
 * Serializable holder for one quality variant of a video, read-only through getters; SampleVideo
 * loads a variant by its url and shows its name as the label.
 */
package com.weltavia.olibs.player;

import java.io.Serializable;

/**
 * 一个清晰度的播放地址：qduration 时长(秒)，qsize 大小
 */
public class QualityListBean implements Serializable {
    private String url;
    private String name;
    private int qduration;
    private long qsize;

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public int getQduration() {
        return qduration;
    }

    public long getQsize() {
        return qsize;
    }
}
