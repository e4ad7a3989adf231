package com.bellanix.sh.ui.view;

import com.bellanix.sh.model.CourseClassModel;
import com.weltavia.olibs.bean.SeactionModel;

public interface ICourseClassView {
    void onCourseClassSuccess(CourseClassModel.DataBean bean);

    void onCourseClassFailed(String msg);

    void onPlaySuccess(SeactionModel.DataBean dataBean);

    void onPlayFailed(String msg);
}
