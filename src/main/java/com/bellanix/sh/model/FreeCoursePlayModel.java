/*
 * Holds only a nested data type with video id, logos and mobile strings; the outer class has no
 * fields.
 */
package com.bellanix.sh.model;

public class FreeCoursePlayModel {

    public static class DataBean {
        private String videoId;
        private String logos;
        private String mobile;

        public String getVideoId() {
            return videoId;
        }

        public String getLogos() {
            return logos;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
