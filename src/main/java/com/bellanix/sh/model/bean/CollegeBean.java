/*
 * Holds the college screen response: a status, and data with banner, course and live lists.
 * MyCollegeAdapter shows the course list for type 2 and the live list otherwise, and counts a null
 * list as empty.
 */
package com.bellanix.sh.model.bean;

import com.bellanix.sh.model.CourseClassModel;

import java.util.List;

public class CollegeBean {
    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<BannerlistBean> bannerlist;
        /**
         * Reuses the course type, so each course row can open the course screen with its id and
         * bought flag.
         */
        private List<CourseClassModel.DataBean> courselist;
        private List<LivelistBean> livelist;

        public List<BannerlistBean> getBannerlist() {
            return bannerlist;
        }

        public List<CourseClassModel.DataBean> getCourselist() {
            return courselist;
        }

        public List<LivelistBean> getLivelist() {
            return livelist;
        }

        public static class BannerlistBean {
            private String imageurl;

            public String getImageurl() {
                return imageurl;
            }
        }

        public static class LivelistBean {
            private String id;
            private String title;
            /**
             * Kept as text: "0" is shown with the start time, "1" as live, and any other value as
             * a replay.
             */
            private String status;
            /**
             * Kept as text and shown unchanged after the booking label.
             */
            private String startTime;
            private String imgUrl;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getStatus() {
                return status;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getImgUrl() {
                return imgUrl;
            }
        }
    }
}
