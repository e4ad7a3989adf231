/*
 * Callbacks a presenter uses to report video-list loading and Zan outcomes to its screen.
 */
package com.bellanix.sh.v2.view;

import com.bellanix.sh.model.BKDModel;

import java.util.List;

public interface IVideoListView {
    void onZanSuccess();

    void onZanFailed(String message);

    void onVideoListSuccess(List<BKDModel.DataBean> models);

    void onVideoListFailed();
}
