/*
 * Loads a user's initial info by id for an IUserStateView. Status 0 with non-null data passes the
 * whole model, not just its data, to onStateSuccess. Otherwise onStateFailed receives the server
 * message, or the failure message when the request itself fails.
 */
package com.bellanix.sh.ui.presenter;

import com.bellanix.sh.base.BasePresenter;
import com.bellanix.sh.http.ApiCallback;
import com.bellanix.sh.model.UserInfoModel;
import com.bellanix.sh.ui.view.IUserStateView;

public class UserStatePresenter extends BasePresenter<IUserStateView> {

    public UserStatePresenter(IUserStateView view) {
        super(view);
    }

    public void getUserInitInfo(String userId) {
        addSubscription(apiStores().getUserInitInfo(userId), new ApiCallback<UserInfoModel>() {
            @Override
            public void onSuccess(UserInfoModel model) {
                if (model.getStatus().equals("0") && model.getData() != null) {
                    mvpView.onStateSuccess(model);
                } else {
                    mvpView.onStateFailed(model.getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
                mvpView.onStateFailed(msg);
            }
        });
    }
}
