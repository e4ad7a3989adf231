package com.bellanix.sh.ui.presenter;

import com.bellanix.sh.base.BasePresenter;
import com.bellanix.sh.http.ApiCallback;
import com.bellanix.sh.model.CodeModel;
import com.bellanix.sh.model.CourseChapterListModel;
import com.bellanix.sh.ui.view.IMyCourseDesView;
import com.weltavia.olibs.bean.SeactionModel;

public class MyCourseDesPresenter extends BasePresenter<IMyCourseDesView> {

    public MyCourseDesPresenter(IMyCourseDesView view) {
        super(view);
    }

    public void getMyCourseAllChapter(String courseId, String userId) {
        addSubscription(apiStores().getMyCourseAllChapter(courseId, userId), new ApiCallback<CourseChapterListModel>() {
            @Override
            public void onSuccess(CourseChapterListModel model) {
                if ("0".equals(model.getStatus())) {
                    mvpView.onMyCourseAllDataSuccess(model.getData());
                } else {
                    mvpView.onMyCourseDataFailed();
                }
            }

            @Override
            public void onFailure(String msg) {
                mvpView.onMyCourseDataFailed();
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
