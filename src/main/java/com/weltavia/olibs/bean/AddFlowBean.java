/*
 * Holds five string values, filled one at a time through setters and read by nothing here; it is
 * passed whole to VideoListPresenter.addFlow. Fields that are never set stay null.
 */
package com.weltavia.olibs.bean;

public class AddFlowBean {
    private String companyId;
    private String hwSize;
    private String watchTimeAll;
    private String watchTime;
    private String realityWatchTime;

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setHwSize(String hwSize) {
        this.hwSize = hwSize;
    }

    public void setWatchTimeAll(String watchTimeAll) {
        this.watchTimeAll = watchTimeAll;
    }

    public void setWatchTime(String watchTime) {
        this.watchTime = watchTime;
    }

    public void setRealityWatchTime(String realityWatchTime) {
        this.realityWatchTime = realityWatchTime;
    }
}
