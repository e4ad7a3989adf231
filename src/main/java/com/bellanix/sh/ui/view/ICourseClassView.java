/*
 * Course class callbacks from CoursesClassPresenter, plus the section play callbacks inherited
 * from ISectionPlayView.
 */
package com.bellanix.sh.ui.view;

import com.bellanix.sh.model.CourseClassModel;

public interface ICourseClassView extends ISectionPlayView {
    void onCourseClassSuccess(CourseClassModel.DataBean bean);

    void onCourseClassFailed(String msg);
}
