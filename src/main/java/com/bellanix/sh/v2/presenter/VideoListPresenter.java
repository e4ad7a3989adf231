/*
 * Loads the video list for a view. getVideoList asks for one page and reports either success or
 * failure to mvpView. addFlow and updateBrowseNumber send their requests and only log the outcome.
 * Every request is handed to addSubscription together with its callback.
 */
package com.bellanix.sh.v2.presenter;

import android.util.Log;

import com.bellanix.sh.base.BasePresenter;
import com.bellanix.sh.http.ApiCallback;
import com.bellanix.sh.model.BKDModel;
import com.bellanix.sh.model.CodeModel;
import com.bellanix.sh.v2.view.IVideoListView;
import com.weltavia.olibs.bean.AddFlowBean;

public class VideoListPresenter extends BasePresenter<IVideoListView> {
    private static final String TAG = "VideoListPresenter";

    public VideoListPresenter(IVideoListView view) {
        super(view);
    }

    public void getVideoList(String userId, int page) {
        addSubscription(apiStores().videoList(userId, page), new ApiCallback<BKDModel>() {
            @Override
            public void onSuccess(BKDModel model) {
                // Success needs status "0" and non-null data. Any other status, or a null list,
                // goes to onVideoListFailed, so the view never receives a null list.
                if (model.getStatus().equals("0") && model.getData() != null) {
                    mvpView.onVideoListSuccess(model.getData());
                } else {
                    mvpView.onVideoListFailed();
                }
            }

            @Override
            public void onFailure(String msg) {
                mvpView.onVideoListFailed();
            }
        });
    }

    public void addFlow(AddFlowBean bean) {
        addSubscription(apiStores().addFlow(bean), new LogCallback("addFlow"));
    }

    public void updateBrowseNumber(String userId, String videoId) {
        addSubscription(apiStores().updateBrowseNumber(userId, videoId), new LogCallback("updateBrowseNumber"));
    }

    /**
     * One callback type serves the calls whose results are only logged. It prefixes each log line
     * with the call name and never touches the view. It is static, so it holds no reference to the
     * presenter.
     */
    private static class LogCallback extends ApiCallback<CodeModel> {
        private final String call;

        LogCallback(String call) {
            this.call = call;
        }

        @Override
        public void onSuccess(CodeModel model) {
            Log.e(TAG, call + ": " + model.getStatus() + " " + model.getMessage());
        }

        @Override
        public void onFailure(String msg) {
            Log.e(TAG, call + ": " + msg);
        }
    }
}
