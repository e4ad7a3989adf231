/*
 * Plays short videos one per page in a RecyclerView, starting from the entry and position it was
 * opened with, and loads the rest of the user's list page by page through likeList. The passed
 * entry is put first on page 1 and its duplicate is removed from the page it is expected on. The
 * inner adapter keeps track of holders attached to the window: attaching asks singleVideoFlow and
 * starts playback only on status "0" while the screen is resumed, and detaching, pausing the
 * screen or stopAll reports watched time through addFlow and releases the player. The page field
 * is shared by loadData, its callbacks and setData, so a reply counts only while page still equals
 * the page it asked for.
 */
package com.bellanix.sh.v4;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weltavia.olibs.bean.AddFlowBean;
import com.weltavia.olibs.nicevideoplayer.NiceVideoPlayer;
import com.weltavia.olibs.nicevideoplayer.NiceVideoPlayerManager;
import com.weltavia.olibs.nicevideoplayer.TxVideoPlayerController;
import com.weltavia.olibs.utils.PagerLayoutManager;
import com.weltavia.olibs.utils.ToastUtil;
import com.bellanix.sh.R;
import com.bellanix.sh.base.BaseAdapter;
import com.bellanix.sh.base.XActivity;
import com.bellanix.sh.http.ApiCallback;
import com.bellanix.sh.model.BKDModel;
import com.bellanix.sh.model.CodeModel;
import com.bellanix.sh.utils.Navigation;
import com.bellanix.sh.utils.SpUtils;
import com.bellanix.sh.v2.presenter.VideoListPresenter;
import com.bellanix.sh.v2.view.IVideoListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShortPlayActivity extends XActivity<VideoListPresenter> implements IVideoListView {

    @BindView(R.id.iv_like_back)
    ImageView back;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.video_list)
    RecyclerView videoList;

    private VideoListAdapter mAdapter;

    private PagerLayoutManager pagerLayoutManager;

    private int page = 1;

    private String userId = "";

    /**
     * initView reads back the "DATA" and "POSITION" extras; the entry goes in as a Serializable
     * and is cast back from getSerializableExtra.
     */
    public static Intent createIntent(Context context, BKDModel.DataBean dataBean, int position) {
        Intent intent = new Intent(context, ShortPlayActivity.class);
        intent.putExtra("DATA", dataBean);
        intent.putExtra("POSITION", position);
        return intent;
    }
    private String courseTypeSubclassName = "";

    @Override
    protected int getLayoutID() {
        return R.layout.activity_short_play;
    }

    @Override
    protected void initView() {

        back.setOnClickListener(view -> finish());

        // userId is read once here for the login check and browse counts, while loadData reads the
        // stored id again on every call.
        userId = SpUtils.getString(this, "user_id", "");
        dataBean = (BKDModel.DataBean) getIntent().getSerializableExtra("DATA");

        // Missing "POSITION" defaults to 1; with pages of 12, positions 0 to 11 give page 1, 12
        // gives page 2 and 25 gives page 3.
        int currentPosition = getIntent().getIntExtra("POSITION", 1);
        currentPage = currentPosition / 12 + 1;

        mAdapter = new VideoListAdapter(this);
        videoList.setHasFixedSize(false);

        pagerLayoutManager = new PagerLayoutManager(this);
        pagerLayoutManager.setItemPrefetchEnabled(true);

        videoList.setLayoutManager(pagerLayoutManager);
        videoList.setAdapter(mAdapter);

        // The first load asks for page 1, which makes setData clear the list and put the passed
        // entry first.
        loadData();

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised before the load so loadData captures the new number;
                // finishLoadMore runs at once, before the reply arrives.
                page++;
                loadData();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 makes setData clear the list and start again from the
                // passed entry.
                page = 1;
                loadData();
                refreshLayout.finishRefresh();
            }
        });


        // A course tap needs a stored user id; without one it shows a toast and goes no further.
        mAdapter.setiShortVideoClickListener(classId -> {
            if (TextUtils.isEmpty(userId)) {
                ToastUtil.showToast(ShortPlayActivity.this, "尚未登录，请登录后重试");
                return;
            }
            Navigation.getInstance().startDrmCoursesActivity(ShortPlayActivity.this, classId, 0, null, null, 0);
        });
    }

    @Override
    protected VideoListPresenter createPresenter() {
        return new VideoListPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // stopAll reports watched time for each attached holder and releases its player before the
        // manager's current player is released.
        mAdapter.stopAll();
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * requested captures the page this call asks for, so the callbacks can compare it with page
     * when the reply arrives.
     */
    private void loadData() {
        final int requested = page;
        addSubscription(apiStores().likeList(SpUtils.getString(ShortPlayActivity.this, "user_id", ""), page), new ApiCallback<BKDModel>() {
            @Override
            public void onSuccess(BKDModel model) {
                // A page answered after a refresh or another load was asked for is dropped.
                if (requested == page) showView(model.getData());
            }

            // For example, if page 3 fails while page is still 3, page goes back to 2, so the next
            // load-more asks for 3 again; page 1 is never lowered.
            @Override
            public void onFailure(String msg) {
                // The failed page is asked for again on the next load.
                if (requested == page && page > 1) page--;
                ToastUtil.showToast(ShortPlayActivity.this, msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    //展示界面
    private void showView(List<BKDModel.DataBean> datas) {
        // A null or empty page leaves the adapter untouched, so an empty reply to a refresh keeps
        // the old rows on screen.
        if (null != datas && datas.size() > 0) {
            mAdapter.setData(datas);
        } else {
            //无更多数据
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Skips a zero position or a missing entry; the position is divided by 1000 in long division,
     * so 65400 gives "65" and the -1 passed on completion gives "0".
     */
    private void addFlow(BKDModel.DataBean dataBean, long position) {

        if(position == 0 || dataBean == null)return;

        AddFlowBean bean = new AddFlowBean();

        bean.setCompanyId("examplecorp");
        bean.setHwSize(dataBean.getHwSize());
        bean.setWatchTimeAll(dataBean.getHwDuration());

        bean.setWatchTime((position / 1000) +"");
        bean.setRealityWatchTime((position / 1000) +"");

        mvpPresenter.addFlow(bean);
    }

    //	用户浏览量
    private void addBrowserNumber(String videoId) {
        mvpPresenter.updateBrowseNumber(userId, videoId);
    }

    /**
     * The passed entry is shown first on page 1, and currentPage is the page whose reply has its
     * duplicate removed in setData.
     */
    private BKDModel.DataBean dataBean;//传递进来的短视频
    private int currentPage = 1;//传递进来的短视频所在的页码

    /**
     * These four IVideoListView callbacks are left empty; list data reaches the screen through
     * loadData's callbacks.
     */
    @Override
    public void onZanSuccess() {

    }

    @Override
    public void onZanFailed(String message) {

    }

    @Override
    public void onVideoListSuccess(List<BKDModel.DataBean> models) {

    }

    @Override
    public void onVideoListFailed() {

    }

    /**
     * Called with the entry's buyClassId when its course label is tapped.
     */
    public interface IShortVideoClickListener {
        void courseDes(String classId);
    }

    /**
     * It is an inner class, so it reads the activity's page, dataBean, currentPage and userId and
     * calls its addFlow; the constructor does nothing with the activity it gets.
     */
    public class VideoListAdapter extends BaseAdapter<VideoListAdapter.MainViewHolder> {
        private IShortVideoClickListener iShortVideoClickListener;
        public VideoListAdapter(Activity activity) {
        }

        public void setiShortVideoClickListener(IShortVideoClickListener iShortVideoClickListener) {
            this.iShortVideoClickListener = iShortVideoClickListener;
        }

        /**
         * Holds the holders now attached to the window: added on attach, removed on detach. It is
         * used to stop players and to check that a holder is still on screen when a late reply
         * arrives.
         */
        private List<MainViewHolder> mViewHolderList = new ArrayList<>();

        /**
         * For each attached holder whose player is playing, reports its time and then releases the
         * manager's current player.
         */
        public void pause() {
            if (mViewHolderList == null)return;
            for (MainViewHolder viewHolder : mViewHolderList) {
                if (viewHolder.player != null) {
                    if (viewHolder.player.isPlaying()) {
                        addFlow(viewHolder.dataBean, viewHolder.txVideoPlayerController.position);
                        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                    }
                }
            }
        }

        /**
         * Reports time for every attached holder, playing or not; addFlow ignores position 0, so a
         * holder that never moved reports nothing.
         */
        void stopAll() {
            if (mViewHolderList == null)return;
            for (MainViewHolder viewHolder : mViewHolderList) {
                if (viewHolder.player != null) {
                    addFlow(viewHolder.dataBean, viewHolder.txVideoPlayerController.position);
                    viewHolder.player.releasePlayer();
                }

            }
        }

        private List<BKDModel.DataBean> data = new ArrayList<>();

        /**
         * Depends on the activity's page: page 1 clears the list and puts the passed entry first.
         * For example, opened at position 14 gives currentPage 2, so the page 2 reply loses its
         * first item with the same id and the entry shows once. Removing from dataList changes the
         * caller's list, and break ends the loop right after that removal. Item ids must not be
         * null.
         */
        public void setData(List<BKDModel.DataBean> dataList) {
            if (page == 1) {
                data.clear();

                if (dataBean != null)data.add(dataBean);
            }

            if(dataBean != null) {
                if (currentPage == page) {
                    Iterator<BKDModel.DataBean> iter = dataList.iterator();
                    while (iter.hasNext()) {
                        BKDModel.DataBean item = iter.next();
                        if (item.getId().equals(dataBean.getId())) {
                            dataList.remove(item);
                            break;
                        }
                    }
                }
            }

            data.addAll(dataList);
            notifyDataSetChanged();
        }

        @Override
        public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_video_list_item, parent, false);
            return new MainViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final MainViewHolder holder, int position) {
            // Bind sets only text and holder fields; playback is started in
            // onViewAttachedToWindow, not here.
            BKDModel.DataBean dataBean = data.get(position);

            holder.videoUrl = dataBean.getHwUrl();
            holder.dataBean = dataBean;
            holder.id = dataBean.getId();

            holder.title.setText(dataBean.getTitle());
            holder.des.setText(dataBean.getDescribes());

            // These five views are always hidden on this screen.
            holder.likeCount.setVisibility(View.GONE);
            holder.circle.setVisibility(View.GONE);
            holder.wx.setVisibility(View.GONE);
            holder.zan.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);

            // The course label shows only for an entry with a non-empty buyClassId.
            if (!TextUtils.isEmpty(dataBean.getBuyClassId())) {
                holder.course.setText(dataBean.getClassName());
                holder.course.setVisibility(View.VISIBLE);
            } else {
                holder.course.setVisibility(View.GONE);
            }

            // The lambda captures this position's local entry, which hides the activity field of
            // the same name.
            holder.course.setOnClickListener(view -> {
                if (iShortVideoClickListener != null)iShortVideoClickListener.courseDes(dataBean.getBuyClassId());
            });
        }

        @Override
        public void onViewAttachedToWindow(MainViewHolder holder) {
            // The holder is added before the async check below, so that check finds it while it
            // stays attached.
            mViewHolderList.add(holder);
            holder.player.setListener(new NiceVideoPlayer.INListener() {
                @Override
                public void onCompleteListener() {//播放完毕
                    // Completion reports -1, which addFlow turns into a watch time of "0".
                    if (holder.dataBean != null) addFlow(holder.dataBean, -1);
                }

                @Override
                public void onRestartPlay() {
                    // A restart asks the server again; status "0" counts a browse, and anything
                    // else pauses the player and shows the server's message.
                    addSubscription(apiStores().singleVideoFlow(userId), new ApiCallback<CodeModel>() {
                        @Override
                        public void onSuccess(CodeModel model) {
                            if (model.getStatus().equals("0")) {
                                if (!TextUtils.isEmpty(holder.videoUrl))addBrowserNumber(holder.id);
                            } else {
                                holder.player.pause();
                                ToastUtil.showToast(holder.itemView.getContext(), model.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            ToastUtil.showToast(holder.itemView.getContext(), msg);
                        }

                        @Override
                        public void onFinish() {
                        }
                    });
                }
            });

            // Each attach asks singleVideoFlow for this user; status "0" with a non-empty URL sets
            // up the player, and any other status only shows the server's message.
            addSubscription(apiStores().singleVideoFlow(userId), new ApiCallback<CodeModel>() {
                @Override
                public void onSuccess(CodeModel model) {
                    if (model.getStatus().equals("0")) {
                        if (!TextUtils.isEmpty(holder.videoUrl)) {
                            holder.player.setUp(holder.videoUrl, null);
                            holder.player.continueFromLastPosition(false);
                            // Only a holder still on screen, in a screen still in front, starts.
                            if (mViewHolderList.contains(holder) && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                                holder.player.start();
                                addBrowserNumber(holder.id);
                            }
                        }
                    } else {
                        ToastUtil.showToast(holder.itemView.getContext(), model.getMessage());
                    }
                }

                @Override
                public void onFailure(String msg) {
                    ToastUtil.showToast(holder.itemView.getContext(), msg);
                }

                @Override
                public void onFinish() {

                }
            });
        }

        @Override
        public void onViewDetachedFromWindow(MainViewHolder holder) {
            // Reports watched time before the player is paused and released, since addFlow reads
            // the controller's position.
            if (holder.player != null) {
                if (holder.dataBean != null) addFlow(holder.dataBean, holder.txVideoPlayerController.position);
                holder.player.pause();
                holder.player.releasePlayer();
            }
            // Removing the holder makes a late singleVideoFlow reply skip starting it.
            mViewHolderList.remove(holder);
        }

        @Override
        public int getItemCount() {
            if (data != null)return data.size();

            return 0;
        }

        /**
         * One per inflated item; bind fills videoUrl, id and dataBean, which attach, detach and
         * the player callbacks read later.
         */
        public class MainViewHolder extends RecyclerView.ViewHolder {
            TextView title;

            TextView name;

            ImageView icon;

            TextView des;

            TextView likeCount;

            ImageView circle;

            ImageView wx;

            NiceVideoPlayer player;

            ImageView zan;

            TxVideoPlayerController txVideoPlayerController;

            BKDModel.DataBean dataBean;

            ConstraintLayout root;

            TextView course;

            String videoUrl = "";

            String id = "";

            public MainViewHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.tv_video_title);

                name = itemView.findViewById(R.id.tv_shortvideo_people_name);

                icon = itemView.findViewById(R.id.iv_video_icon);

                des = itemView.findViewById(R.id.tv_video_des);

                likeCount = itemView.findViewById(R.id.tv_shortvideo_like);

                circle = itemView.findViewById(R.id.iv_share_circle);

                wx = itemView.findViewById(R.id.iv_share_wx);


                player = itemView.findViewById(R.id.playerSurfaceView);
                zan = itemView.findViewById(R.id.iv_short_zan);

                // Each holder gets its own controller, and its position field is what addFlow
                // reports for this item.
                txVideoPlayerController = new TxVideoPlayerController(itemView.getContext());
                player.setController(txVideoPlayerController);

                root = itemView.findViewById(R.id.cl_short_root);
                course = itemView.findViewById(R.id.tv_video_course);
            }
        }
    }
}
