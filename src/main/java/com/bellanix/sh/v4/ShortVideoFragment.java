/*
 * Short-video tab. initView sets a two-column grid, attaches the adapter, and asks the presenter
 * for page 1 of the videos for the stored user id. Results come back through IVideoListView. Only
 * onVideoListSuccess changes the screen, by handing the list to the adapter. The failure and Zan
 * callbacks leave the grid as it was.
 */
package com.bellanix.sh.v4;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bellanix.sh.R;
import com.bellanix.sh.base.XFragment;
import com.bellanix.sh.model.BKDModel;
import com.bellanix.sh.utils.SpUtils;
import com.bellanix.sh.v2.presenter.VideoListPresenter;
import com.bellanix.sh.v2.view.IVideoListView;

import java.util.List;

/**
 * Home page 2: the short videos in a two-column grid.
 */
public class ShortVideoFragment extends XFragment<VideoListPresenter> implements IVideoListView {
    /**
     * Created together with the fragment, so the adapter already exists when initView attaches it.
     */
    private final MySVideoAdapter adapter = new MySVideoAdapter();

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_short_video;
    }

    @Override
    protected void attachView() {
    }

    @Override
    protected VideoListPresenter createPresenter() {
        return new VideoListPresenter(this);
    }

    @Override
    public void initView() {
        RecyclerView list = getView().findViewById(R.id.rv_short_video);
        list.setLayoutManager(new GridLayoutManager(getContext(), 2));
        list.setAdapter(adapter);
        // Falls back to an empty user id when none is stored in preferences.
        mPresenter.getVideoList(SpUtils.getString(getContext(), "user_id", ""), 1);
    }

    @Override
    public void onVideoListSuccess(List<BKDModel.DataBean> models) {
        adapter.setData(models);
    }

    @Override
    public void onVideoListFailed() {
    }

    @Override
    public void onZanSuccess() {
    }

    @Override
    public void onZanFailed(String message) {
    }
}
