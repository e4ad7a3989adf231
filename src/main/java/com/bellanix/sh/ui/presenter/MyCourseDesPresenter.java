/*
 * Fetches every chapter of a course for an IMyCourseDesView and inherits section play from
 * SectionPlayPresenter. Only the status is checked: any status-0 response, including one whose
 * data is null, goes to onMyCourseAllDataSuccess. Any other status, or a failed request, calls
 * onMyCourseDataFailed without a message.
 */
package com.bellanix.sh.ui.presenter;

import com.bellanix.sh.http.ApiCallback;
import com.bellanix.sh.model.CourseChapterListModel;
import com.bellanix.sh.ui.view.IMyCourseDesView;

public class MyCourseDesPresenter extends SectionPlayPresenter<IMyCourseDesView> {

    public MyCourseDesPresenter(IMyCourseDesView view) {
        super(view);
    }

    public void getMyCourseAllChapter(String courseId, String userId) {
        addSubscription(apiStores().getMyCourseAllChapter(courseId, userId), new ApiCallback<CourseChapterListModel>() {
            @Override
            public void onSuccess(CourseChapterListModel model) {
                if (model.getStatus().equals("0")) {
                    mvpView.onMyCourseAllDataSuccess(model.getData());
                } else {
                    mvpView.onMyCourseDataFailed();
                }
            }

            @Override
            public void onFailure(String msg) {
                mvpView.onMyCourseDataFailed();
            }
        });
    }
}
