/*
 * Holds nine string values, filled through setters and with no getters; fields that are never set
 * stay null. The watch-time, size and duration fields are all typed String, so callers convert
 * numbers before setting them.
 */
package com.weltavia.olibs.bean;

public class SaveWatchTimeHwBean {
    private String token;
    private String sectionId;
    private String watchTime;
    private String watchTimeAll;
    private String hwSize;
    private String assetId;
    private String hwDuration;
    private String realityWatchTime;
    private String classId;

    public void setToken(String token) {
        this.token = token;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public void setWatchTime(String watchTime) {
        this.watchTime = watchTime;
    }

    public void setWatchTimeAll(String watchTimeAll) {
        this.watchTimeAll = watchTimeAll;
    }

    public void setHwSize(String hwSize) {
        this.hwSize = hwSize;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public void setHwDuration(String hwDuration) {
        this.hwDuration = hwDuration;
    }

    public void setRealityWatchTime(String realityWatchTime) {
        this.realityWatchTime = realityWatchTime;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }
}
