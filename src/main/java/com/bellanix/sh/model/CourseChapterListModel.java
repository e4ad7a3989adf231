/*
 * Holds a chapter list response: a status and chapters, each with an id, a name and a section
 * count.
 */
package com.bellanix.sh.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CourseChapterListModel {
    private String status;
    private ArrayList<DataBean> data;

    public String getStatus() {
        return status;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    /**
     * Serializable, so chapters can be passed in an Intent or Bundle; CourseClassModel also reuses
     * this type for a course's chapters.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String courseChapterName;
        /**
         * An int, so a missing count reads as 0.
         */
        private int courseSectionSize;

        public String getId() {
            return id;
        }

        public String getCourseChapterName() {
            return courseChapterName;
        }

        public int getCourseSectionSize() {
            return courseSectionSize;
        }
    }
}
