/*
 * Chapter list callbacks from MyCourseDesPresenter; the failure callback carries no message, and
 * the play callbacks come from ISectionPlayView.
 */
package com.bellanix.sh.ui.view;

import com.bellanix.sh.model.CourseChapterListModel;

import java.util.ArrayList;

public interface IMyCourseDesView extends ISectionPlayView {
    void onMyCourseAllDataSuccess(ArrayList<CourseChapterListModel.DataBean> list);

    void onMyCourseDataFailed();
}
