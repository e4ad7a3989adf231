/*
 * Sends a version code to the update API and hands the whole CanUpdateModel to the view on any
 * response, without checking its status, so that decision belongs to the view. A failed request
 * calls onUpdateFailed, which carries no message.
 */
package com.bellanix.sh.ui.presenter;

import com.bellanix.sh.base.BasePresenter;
import com.bellanix.sh.http.ApiCallback;
import com.bellanix.sh.model.CanUpdateModel;
import com.bellanix.sh.ui.view.IHomeUpdateView;

public class UpdateAppPresenter extends BasePresenter<IHomeUpdateView> {

    public UpdateAppPresenter(IHomeUpdateView view) {
        super(view);
    }

    public void update(int versionCode) {
        addSubscription(apiStores().update(versionCode), new ApiCallback<CanUpdateModel>() {
            @Override
            public void onSuccess(CanUpdateModel model) {
                mvpView.onUpdateSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.onUpdateFailed();
            }
        });
    }
}
