/*
 * Describes one download and holds its changing state. The details are fixed by the constructor,
 * while state and progress change as the download runs.
 */
package com.bellanix.sh.download.entity;

public class DownloadTask {
    /**
     * DownloadManager moves a task from WAITING to DOWNLOADING, and then to FINISHED or FAILED.
     */
    public static final int WAITING = 0;
    public static final int DOWNLOADING = 1;
    public static final int FINISHED = 2;
    public static final int FAILED = 3;

    private String id;
    private String name;
    private String type;
    private String format;
    private String url;
    private String sourceUrl;
    private String title;
    private long size;
    /**
     * Volatile because pool threads write state and progress while other threads read them.
     */
    private volatile int state = WAITING;
    /**
     * A percent from 0 to 100.
     */
    private volatile int progress;

    public DownloadTask(String id, String name, String type, String format, String url, String sourceUrl, String title, long size) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.format = format;
        this.url = url;
        this.sourceUrl = sourceUrl;
        this.title = title;
        this.size = size;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
