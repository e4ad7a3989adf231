/*
 * Requests college data and live appointments for an ICollegeView and reports each result back to
 * it. getCollege sends status 0 with data to onCollegeSuccess. Every other outcome, including a
 * failed request, goes to onCollegeFailed, which carries no reason. appointLive passes whatever
 * status string comes back to onAppointSuccess, and on a failed request it only logs and makes no
 * view call.
 */
package com.bellanix.sh.ui.presenter;

import android.util.Log;

import com.bellanix.sh.base.BasePresenter;
import com.bellanix.sh.http.ApiCallback;
import com.bellanix.sh.model.CodeModel;
import com.bellanix.sh.model.bean.CollegeBean;
import com.bellanix.sh.ui.view.ICollegeView;

public class CollagePresenter extends BasePresenter<ICollegeView> {

    public CollagePresenter(ICollegeView view) {
        super(view);
    }

    /**
     * All four arguments are forwarded unchanged to the getCollege API.
     */
    public void getCollege(String pro, String userId, String uploadAddress, int count) {
        addSubscription(apiStores().getCollege(pro, userId, uploadAddress, count), new ApiCallback<CollegeBean>() {
            @Override
            public void onSuccess(CollegeBean model) {
                if (model.getStatus().equals("0") && model.getData() != null) {
                    mvpView.onCollegeSuccess(model.getData());
                } else {
                    mvpView.onCollegeFailed();
                }
            }

            @Override
            public void onFailure(String msg) {
                mvpView.onCollegeFailed();
            }
        });
    }

    public void appointLive(String userId, String liveId) {
        addSubscription(apiStores().appointLive(userId, liveId), new ApiCallback<CodeModel>() {
            @Override
            public void onSuccess(CodeModel model) {
                // Success here only means the request completed; the view must interpret the
                // status itself.
                mvpView.onAppointSuccess(model.getStatus());
            }

            @Override
            public void onFailure(String msg) {
                Log.e("CollagePresenter", "appointLive: " + msg);
            }
        });
    }
}
