/*
 * Holds one course response: a status, a message and a course with name, price, introduction,
 * image, mobile, logos, a bought flag and its chapters. MyCourseModel and CollegeBean reuse the
 * same course type for their lists.
 */
package com.bellanix.sh.model;

import java.io.Serializable;
import java.util.List;

public class CourseClassModel {
    private String status;
    private String message;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String name;
        /**
         * The price stays text and MyCollegeAdapter shows it unchanged after a yen sign.
         */
        private String price;
        private String introduction;
        private String imgUrl;
        private String mobile;
        private String logos;
        /**
         * An int flag that is passed on to the course screen when a course row is clicked.
         */
        private int isBuy;
        /**
         * Reuses the chapter type from CourseChapterListModel.
         */
        private List<CourseChapterListModel.DataBean> chapters;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getMobile() {
            return mobile;
        }

        public String getLogos() {
            return logos;
        }

        public int getIsBuy() {
            return isBuy;
        }

        public List<CourseChapterListModel.DataBean> getChapters() {
            return chapters;
        }
    }
}
