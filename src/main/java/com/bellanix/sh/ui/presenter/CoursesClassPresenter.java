package com.bellanix.sh.ui.presenter;

import com.bellanix.sh.base.BasePresenter;
import com.bellanix.sh.http.ApiCallback;
import com.bellanix.sh.model.CodeModel;
import com.bellanix.sh.model.CourseClassModel;
import com.bellanix.sh.ui.view.ICourseClassView;
import com.weltavia.olibs.bean.SeactionModel;

public class CoursesClassPresenter extends BasePresenter<ICourseClassView> {

    public CoursesClassPresenter(ICourseClassView view) {
        super(view);
    }

    public void getCourseClass(String id, String userId, String pro) {
        addSubscription(apiStores().getCourseClass(id, userId, pro), new ApiCallback<CourseClassModel>() {
            @Override
            public void onSuccess(CourseClassModel model) {
                if ("0".equals(model.getStatus()) && model.getData() != null) {
                    mvpView.onCourseClassSuccess(model.getData());
                } else {
                    mvpView.onCourseClassFailed(model.getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
                mvpView.onCourseClassFailed(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    public void singleFlow(String userId, SeactionModel.DataBean section) {
        addSubscription(apiStores().singleVideoFlow(userId), new ApiCallback<CodeModel>() {
            @Override
            public void onSuccess(CodeModel model) {
                if ("0".equals(model.getStatus())) {
                    mvpView.onPlaySuccess(section);
                } else {
                    mvpView.onPlayFailed(model.getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
                mvpView.onPlayFailed(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
