package com.bellanix.sh.ui.view;

import com.bellanix.sh.model.CourseChapterListModel;
import com.weltavia.olibs.bean.SeactionModel;

import java.util.ArrayList;

public interface IMyCourseDesView {
    void onMyCourseAllDataSuccess(ArrayList<CourseChapterListModel.DataBean> list);

    void onMyCourseDataFailed();

    void onPlaySuccess(SeactionModel.DataBean model);

    void onPlayFailed(String message);
}
