/*
 * Generic over the view, so each subclass adds its own loader while sharing singleFlow. singleFlow
 * sends only the user id to singleVideoFlow. Status 0 hands the same section object back through
 * onPlaySuccess, and any other status or a failed request sends a message to onPlayFailed.
 */
package com.bellanix.sh.ui.presenter;

import com.bellanix.sh.base.BasePresenter;
import com.bellanix.sh.http.ApiCallback;
import com.bellanix.sh.model.CodeModel;
import com.bellanix.sh.ui.view.ISectionPlayView;
import com.weltavia.olibs.bean.SeactionModel;

/** Plays a section only after the flow check allows it. */
public class SectionPlayPresenter<V extends ISectionPlayView> extends BasePresenter<V> {

    public SectionPlayPresenter(V view) {
        super(view);
    }

    public void singleFlow(String userId, SeactionModel.DataBean section) {
        addSubscription(apiStores().singleVideoFlow(userId), new ApiCallback<CodeModel>() {
            @Override
            public void onSuccess(CodeModel model) {
                if (model.getStatus().equals("0")) {
                    // The section is never sent to the server; it is held by this callback and
                    // echoed back unchanged.
                    mvpView.onPlaySuccess(section);
                } else {
                    mvpView.onPlayFailed(model.getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
                mvpView.onPlayFailed(msg);
            }
        });
    }
}
