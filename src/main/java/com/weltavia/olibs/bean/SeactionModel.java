/*
 * Shape of a section-list response: a status string and a list of DataBean entries. Each entry
 * exposes its id, sectionName, hw fields, watch values and quality list through getters only.
 * DataBean implements Serializable, while the outer model does not.
 */
package com.weltavia.olibs.bean;

import com.weltavia.olibs.player.QualityListBean;

import java.io.Serializable;
import java.util.List;

public class SeactionModel {
    private String status;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    /**
     * May be null, which is why DownLoadClassDialog checks it before looping.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String sectionName;
        private String hwUrl;
        private String hwSize;
        private String hwDuration;
        private String hwassetId;
        /**
         * The watch values are ints here, unlike the String fields of SaveWatchTimeHwBean.
         */
        private int watchTime;
        private int watchTimeAll;
        private List<QualityListBean> qualityList;

        public String getId() {
            return id;
        }

        public String getSectionName() {
            return sectionName;
        }

        public String getHwUrl() {
            return hwUrl;
        }

        public String getHwSize() {
            return hwSize;
        }

        public String getHwDuration() {
            return hwDuration;
        }

        public String getHwassetId() {
            return hwassetId;
        }

        public int getWatchTime() {
            return watchTime;
        }

        public int getWatchTimeAll() {
            return watchTimeAll;
        }

        public List<QualityListBean> getQualityList() {
            return qualityList;
        }
    }
}
