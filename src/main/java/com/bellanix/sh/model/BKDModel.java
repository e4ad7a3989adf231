/*
 * Holds a status string and a list of items. Each item carries an id, a title, describes, a first
 * image, a like count, hw url, size and duration strings, and a class id and name, all filled by
 * Gson.
 */
package com.bellanix.sh.model;

import java.io.Serializable;
import java.util.List;

public class BKDModel {
    private String status;
    /**
     * Null when the response has no data field, because Gson leaves missing fields unset.
     */
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable, so a whole item can travel in an Intent or Bundle.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String title;
        private String describes;
        private String firstImage;
        /**
         * The only number in the item, so a missing value reads as 0.
         */
        private int likeNumber;
        private String hwUrl;
        private String hwSize;
        private String hwDuration;
        private String buyClassId;
        private String className;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescribes() {
            return describes;
        }

        public String getFirstImage() {
            return firstImage;
        }

        public int getLikeNumber() {
            return likeNumber;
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

        public String getBuyClassId() {
            return buyClassId;
        }

        public String getClassName() {
            return className;
        }
    }
}
