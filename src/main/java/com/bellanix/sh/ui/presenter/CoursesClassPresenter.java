/*
 * Loads one course's class data for an ICourseClassView and inherits the flow-checked section play
 * of SectionPlayPresenter. Status 0 with non-null data goes to onCourseClassSuccess. Otherwise
 * onCourseClassFailed gets the server message, or the failure message when the request itself
 * fails.
 */
package com.bellanix.sh.ui.presenter;

import com.bellanix.sh.http.ApiCallback;
import com.bellanix.sh.model.CourseClassModel;
import com.bellanix.sh.ui.view.ICourseClassView;

public class CoursesClassPresenter extends SectionPlayPresenter<ICourseClassView> {

    public CoursesClassPresenter(ICourseClassView view) {
        super(view);
    }

    public void getCourseClass(String id, String userId, String pro) {
        addSubscription(apiStores().getCourseClass(id, userId, pro), new ApiCallback<CourseClassModel>() {
            @Override
            public void onSuccess(CourseClassModel model) {
                if (model.getStatus().equals("0") && model.getData() != null) {
                    mvpView.onCourseClassSuccess(model.getData());
                } else {
                    mvpView.onCourseClassFailed(model.getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
                mvpView.onCourseClassFailed(msg);
            }
        });
    }
}
