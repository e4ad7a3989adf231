/*
 * Holds the response of the user's course list, where each item reuses the course type from
 * CourseClassModel.
 */
package com.bellanix.sh.model;

import java.util.List;

public class MyCourseModel {
    private String status;
    private String message;
    private List<CourseClassModel.DataBean> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<CourseClassModel.DataBean> getData() {
        return data;
    }
}
