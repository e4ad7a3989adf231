/*
 * Lists the chapters of one course, fetches a chapter's sections when it is tapped, plays the
 * chosen section, and reports how long it was really watched. initView reads the launch extras,
 * sets up the player and asks the presenter for chapters. onMyCourseAllDataSuccess then builds the
 * expandable adapter, which shares the childData map with this activity. Tapping a section row
 * goes through initPlaySource and coursePlay to the presenter, and onPlaySuccess loads the
 * section's quality list into the player. The handler counts playing seconds into reallyWatchTime,
 * which saveProcess sends, and it also drives auto-advance to the next section of the same
 * chapter.
 */
package com.bellanix.sh.ui.activity.college;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cc.shinichi.library.tool.utility.ui.ToastUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.weltavia.olibs.bean.SaveWatchTimeHwBean;
import com.weltavia.olibs.bean.SeactionModel;
import com.weltavia.olibs.player.QualityListBean;
import com.weltavia.olibs.player.SampleVideo;
import com.bellanix.sh.R;
import com.bellanix.sh.base.XActivity;
import com.bellanix.sh.download.entity.AddNewDownloadTaskEvent;
import com.bellanix.sh.http.ApiCallback;
import com.bellanix.sh.model.CodeModel;
import com.bellanix.sh.model.CourseChapterListModel;
import com.bellanix.sh.ui.presenter.MyCourseDesPresenter;
import com.bellanix.sh.ui.view.IMyCourseDesView;
import com.bellanix.sh.utils.AppUtils;
import com.bellanix.sh.utils.SpUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的  课程详情页
 */
public class MyDrmCourseDesActivity extends XActivity<MyCourseDesPresenter> implements IMyCourseDesView {
    private static final String TAG = "MyDrmCourseDesActivity";

    /**
     * Stays hidden, with the cover image in holder shown instead, until onPlaySuccess gets a
     * non-empty quality list; onPlayFailed swaps them back.
     */
    @BindView(R.id.playerSurfaceView)
    SampleVideo player;
    @BindView(R.id.iv_holder)
    ImageView holder;
    @BindView(R.id.tv_cc_title)
    TextView tvCcTitle;
    @BindView(R.id.rv_cc_content)
    ExpandableListView rvCcContent;

    private String mCourseID;
    private String mobile;
    private String coverImg;
    /**
     * isPlay goes true on prepare or resume and false on stop, error or completion; isPause
     * follows onPause and onResume. Together they decide whether onResume restarts the ticker and
     * whether rotation is passed to the player.
     */
    private boolean isPlay;
    private boolean isPause;
    /**
     * Created in initPlayer and kept disabled, so the screen turns to landscape only through the
     * fullscreen button, not through the sensor.
     */
    private OrientationUtils orientationUtils;
    @BindView(R.id.tv_title_name)
    TextView title;
    private MyContentExpandAdapter contentAdapter;
    /**
     * Read from shared preferences in initView; it is sent as the user for chapter, section and
     * play requests, and as the token in saveProcess.
     */
    private String userId = "";

    // 播放列表 用于自动播放
    private List<SeactionModel.DataBean> playLists;
    // 当前播放视频index
    private int currentVideoPosition = 0;

    /**
     * Section that is currently loaded: set in onPlaySuccess and cleared in onPlayFailed.
     * onPrepared reads it to resume, and saveProcess reads it to report progress.
     */
    private SeactionModel.DataBean seactionTemp;
    /**
     * Name of the chapter last opened for expansion; it becomes the prefix of the "正在播放" title
     * when a section row is tapped.
     */
    private String courseRoot;

    // 记录真实播放时长(s)
    private int reallyWatchTime = 0;
    private String logos;
    /**
     * Created on the main thread, so both messages run there. Message 1 is a one-second ticker
     * that reschedules itself, adding one to reallyWatchTime per second of playback. Message 2 is
     * the delayed auto-advance posted from onAutoComplete.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                reallyWatchTime++;
                handler.sendEmptyMessageDelayed(1, 1000);
            } else if (msg.what == 2) {
                handler.removeMessages(1);
                if (playLists != null && playLists.size() > 0 && currentVideoPosition < playLists.size() - 1) {
                    currentVideoPosition++;
                    SeactionModel.DataBean dataBean = playLists.get(currentVideoPosition);
                    coursePlay(dataBean);
                    // Only the child index moves, and selectGroup is unchanged, so the highlight
                    // follows within the same chapter.
                    contentAdapter.setSelectChild(currentVideoPosition);
                } else {
                    // -1 matches no child row, so getChildView draws every row unselected.
                    currentVideoPosition = -1;
                    contentAdapter.setSelectChild(currentVideoPosition);
                    ToastUtil.getInstance()._short(MyDrmCourseDesActivity.this, "当前章节已播放完成");
                }
            }
        }
    };
    /**
     * URL from the last onPrepared. When the same URL is prepared again, the saved-position seek
     * is skipped and any pending auto-advance is cancelled.
     */
    private String tempUrl = "";
    /**
     * Group position of the chapter last tapped. getChildData copies it into a final local so that
     * a later tap cannot change where an earlier reply is stored.
     */
    private int mClickIndex = 0;
    /**
     * Sections per chapter, keyed by group position and filled on demand. The adapter holds this
     * same map.
     */
    private Map<Integer, List<SeactionModel.DataBean>> childData = new HashMap<>();
    private String mSectionName;

    /**
     * The extra keys set here are the ones initView reads back; if either side renames a key, that
     * value becomes null.
     */
    public static Intent createIntent(Context context, String courseID, String mobile, String logos, String coverImg) {
        Intent intent = new Intent(context, MyDrmCourseDesActivity.class);
        intent.putExtra("COURSEID", courseID);
        intent.putExtra("MOBILE", mobile);
        intent.putExtra("LOGOS", logos);
        intent.putExtra("COVERIMG", coverImg);
        return intent;
    }

    /**
     * Adds keep-screen-on after the base full() so the display does not sleep during playback.
     */
    @Override
    public void full() {
        super.full();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_drm_ijk_course;
    }

    /**
     * The extras must be read before initPlayer, because initPlayer applies mobile and logos to
     * the player. The chapter request is fired here, and the list is filled when
     * onMyCourseAllDataSuccess returns.
     */
    @Override
    protected void initView() {
        mCourseID = getIntent().getStringExtra("COURSEID");
        mobile = getIntent().getStringExtra("MOBILE");
        userId = SpUtils.getString(this, "user_id", "");
        mList = new ArrayList<>();
        coverImg = getIntent().getStringExtra("COVERIMG");
        logos = getIntent().getStringExtra("LOGOS");
        player.setVisibility(View.GONE);
        holder.setVisibility(View.VISIBLE);
        initPlayer();
        mvpPresenter.getMyCourseAllChapter(mCourseID, userId);
        Glide.with(this).load(coverImg).apply(new RequestOptions()
                .error(R.mipmap.holder_cover)
                .placeholder(R.mipmap.holder_cover)).into(holder);
        findViewById(R.id.iv_title_back).setOnClickListener(view -> {
            onBackPressed();
        });
        title.setText("我的课程");
    }

    /**
     * Sets up the player controls. The fullscreen button forces landscape and opens the window
     * fullscreen player, and the callback set wires playback events to the ticker, the
     * saved-position seek and auto-advance.
     */
    private void initPlayer() {
        if (!TextUtils.isEmpty(mobile)) {
            player.setMobile(mobile);
        }
        if (!TextUtils.isEmpty(logos)) {
            player.setLogo(logos);
        }
        player.getmSwitchSize().setVisibility(View.GONE);
        player.getTitleTextView().setVisibility(View.VISIBLE);
        player.getBackButton().setVisibility(View.GONE);
        player.setNeedLockFull(true);
        //设置旋转
        orientationUtils = new OrientationUtils(this, player);
        //设置全屏按键功能,这是使用的是选择屏幕，而不是全屏
        player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the screen is not yet landscape, resolveByClick turns it before the
                // fullscreen window opens.
                if (orientationUtils.getIsLand() != 1) {
                    //直接横屏
                    orientationUtils.resolveByClick();
                }
                player.startWindowFullscreen(MyDrmCourseDesActivity.this, true, true);
            }
        });
        orientationUtils.setEnable(false);
        player.setIsTouchWiget(true);
        player.setVideoAllCallBack(new GSYSampleCallBack() {
            // Every prepare resets the counter and restarts the ticker after removing any running
            // tick, so two tickers never run at once here. Example seek: watchTime 120 with
            // watchTimeAll 600 calls seekTo(120000) in ms; a watchTime of 0, or one of 600 or
            // more, starts at the beginning.
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                Log.e(TAG, "onPrepared: ");
                orientationUtils.setEnable(false);
                isPlay = true;
                reallyWatchTime = 0;
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, 1000);
                // A repeat prepare of the same URL keeps the current position and does not seek
                // again.
                if (tempUrl.equals(url)) {
                    handler.removeMessages(2);
                    return;
                }
                tempUrl = url;

                if (seactionTemp != null) {
                    int watchTime = seactionTemp.getWatchTime();
                    if (watchTime != 0 && seactionTemp.getWatchTime() < seactionTemp.getWatchTimeAll()) {
                        getCurPlay().seekTo(seactionTemp.getWatchTime() * 1000);
                    }
                }

            }

            // Saves progress as complete, which uses the section's full duration. If an item is
            // left, message 2 plays it after 3 s; otherwise counting stops and the highlight is
            // cleared.
            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                saveProcess(true);
                isPlay = false;
                if (playLists != null && playLists.size() > 0 && currentVideoPosition < playLists.size() - 1) {
                    ToastUtil.getInstance()._long(MyDrmCourseDesActivity.this, "视频即将自动进入下一集");
                    handler.sendEmptyMessageDelayed(2, 3000);
                } else {
                    handler.removeMessages(1);
                    currentVideoPosition = -1;
                    contentAdapter.setSelectChild(currentVideoPosition);
                    ToastUtil.getInstance()._short(MyDrmCourseDesActivity.this, "当前章节已播放完成");
                }
            }

            // Stops both counting and any pending auto-advance, so a failed video does not skip
            // ahead.
            @Override
            public void onPlayError(String url, Object... objects) {
                super.onPlayError(url, objects);
                Log.e(TAG, "onPlayError: ");
                isPlay = false;
                handler.removeMessages(1);
                handler.removeMessages(2);
                ToastUtil.getInstance()._short(MyDrmCourseDesActivity.this, "播放出错");
            }

            // Returns the screen to portrait after leaving window fullscreen.
            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                if (orientationUtils != null) {
                    orientationUtils.backToProtVideo();
                }
            }

            // A pause in inline mode stops counting and cancels auto-advance. Progress is only
            // logged here and is sent later by saveProcess.
            @Override
            public void onClickStop(String url, Object... objects) {
                super.onClickStop(url, objects);
                handler.removeMessages(1);
                isPlay = false;
                handler.removeMessages(2);
                Log.e(TAG, "saveProcess: " + reallyWatchTime);
            }

            // Does the same as onClickStop, but for a pause pressed in the fullscreen window.
            @Override
            public void onClickStopFullscreen(String url, Object... objects) {
                super.onClickStopFullscreen(url, objects);
                handler.removeMessages(1);
                handler.removeMessages(2);
                isPlay = false;
                Log.e(TAG, "saveProcess: " + reallyWatchTime);
            }

            // Resuming restarts the one-second ticker, which counts playback seconds again.
            @Override
            public void onClickResume(String url, Object... objects) {
                super.onClickResume(url, objects);
                isPlay = true;
                handler.sendEmptyMessageDelayed(1, 1000);
            }

            @Override
            public void onClickResumeFullscreen(String url, Object... objects) {
                super.onClickResumeFullscreen(url, objects);
                isPlay = true;
                handler.sendEmptyMessageDelayed(1, 1000);
            }
        });

        player.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected MyCourseDesPresenter createPresenter() {
        return new MyCourseDesPresenter(this);
    }

    @Override
    public void initListener() {
        super.initListener();
    }


    /**
     * The adapter is built only for a non-empty list. The group click handler returns true so the
     * list never expands by itself: opening a chapter fetches its sections first, and getChildData
     * expands it once they arrive. Collapsing happens at once, and every expand fetches again even
     * if the map already holds that chapter.
     */
    @Override
    public void onMyCourseAllDataSuccess(ArrayList<CourseChapterListModel.DataBean> list) {
        if (list != null && list.size() > 0) {
            contentAdapter = new MyContentExpandAdapter(MyDrmCourseDesActivity.this);
            rvCcContent.setAdapter(contentAdapter);
            // The adapter holds the same map object as childData, so entries added in getChildData
            // show up once setChildData notifies.
            contentAdapter.setData(list, childData);
            rvCcContent.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    if (rvCcContent.isGroupExpanded(groupPosition)) {
                        rvCcContent.collapseGroup(groupPosition);
                    } else {
                        CourseChapterListModel.DataBean model = (CourseChapterListModel.DataBean) contentAdapter.getGroup(groupPosition);
                        if (model != null) {
                            mClickIndex = groupPosition;
                            courseRoot = model.getCourseChapterName();
                            getChildData(model);
                        }
                    }
                    return true;
                }
            });

            // Returns false; section taps are handled by the row listener set in getChildView.
            rvCcContent.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                    return false;
                }
            });
        }
        findViewById(R.id.tv_zx).setOnClickListener(view -> {
        });
    }

    /**
     * One holder type serves both rows. Group rows fill textView, textViewCount and rootstate.
     * Child rows fill textViewChild, tvSchedule, line, ivDownload and seactionRoot.
     */
    static class ViewChild {
        TextView textViewChild;
        TextView textViewCount;
        TextView textView;
        ImageView ivDownload;
        TextView tvSchedule;
        View line;
        ImageView rootstate;
        LinearLayout seactionRoot;
    }

    /**
     * Groups are chapters from rootData, and children are sections from the shared map.
     * selectGroup and selectChild mark the row now playing, and -1 in either means none.
     */
    public class MyContentExpandAdapter extends BaseExpandableListAdapter {

        private ArrayList<CourseChapterListModel.DataBean> rootData;
        private Map<Integer, List<SeactionModel.DataBean>> childData;

        private LayoutInflater mInflater;
        private int selectGroup = -1;
        private int selectChild = -1;

        public MyContentExpandAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getGroupCount() {
            return rootData != null ? rootData.size() : 0;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // A group's map entry is put in getChildData before expandGroup is called for that
            // group.
            return childData != null ? childData.get(groupPosition).size() : 0;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return rootData != null ? rootData.get(groupPosition) : null;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return childData != null ? childData.get(groupPosition).get(childPosition) : null;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        /**
         * Ids equal positions, so they stay stable only as long as the list order does not change.
         */
        @Override
        public boolean hasStableIds() {
            return true;
        }

        /**
         * Reuses the holder stored in the view's tag. The arrow icon reflects isExpanded, and the
         * count text comes from getCourseSectionSize, so 12 gives "共12节".
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            ViewChild viewRoot = null;
            if (convertView == null) {
                viewRoot = new ViewChild();
                convertView = mInflater.inflate(R.layout.chapter_root_item, null);
                viewRoot.textView = convertView.findViewById(R.id.tv_child_chapter_name);
                viewRoot.textViewCount = convertView.findViewById(R.id.tv_child_chapter_count);
                viewRoot.rootstate = convertView.findViewById(R.id.iv_ec);
                convertView.setTag(viewRoot);
            } else {
                viewRoot = (ViewChild) convertView.getTag();
            }
            if (isExpanded) {
                viewRoot.rootstate.setImageResource(R.mipmap.des_expand);
            } else {
                viewRoot.rootstate.setImageResource(R.mipmap.des_collapse);
            }
            viewRoot.textView.setText(rootData.get(groupPosition).getCourseChapterName());
            viewRoot.textViewCount.setText("共" + rootData.get(groupPosition).getCourseSectionSize() + "节");
            return convertView;
        }

        /**
         * Binds one section row: its name, the divider line, watch progress, the download button,
         * highlight colours and the click handler that starts playback.
         */
        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ViewChild viewChild = null;
            if (convertView == null) {
                viewChild = new ViewChild();
                convertView = mInflater.inflate(R.layout.ccsection_item, null);
                viewChild.textViewChild = convertView.findViewById(R.id.tv_seaction_name);
                viewChild.tvSchedule = convertView.findViewById(R.id.tv_schedule);
                viewChild.line = convertView.findViewById(R.id.line_cc);
                viewChild.ivDownload = convertView.findViewById(R.id.iv_download);
                viewChild.seactionRoot = convertView.findViewById(R.id.ll_seaction);
                convertView.setTag(viewChild);
            } else {
                viewChild = (ViewChild) convertView.getTag();
            }
            final List<SeactionModel.DataBean> dataBeans = childData.get(groupPosition);
            final SeactionModel.DataBean model = dataBeans.get(childPosition);
            viewChild.textViewChild.setText(model.getSectionName());

            // The divider shows only under the last section; with 4 sections only childPosition 3
            // shows it.
            if (childPosition == dataBeans.size() - 1) {
                viewChild.line.setVisibility(View.VISIBLE);
            } else {
                viewChild.line.setVisibility(View.GONE);
            }
            int watchTime = model.getWatchTime();
            int watchTimeAll = model.getWatchTimeAll();
            // If either value is 0 the row reads "暂未观看"; otherwise both go to AppUtils.getSc for
            // the "已看:" text.
            if (watchTime == 0 || watchTimeAll == 0) {
                viewChild.tvSchedule.setText("暂未观看");
            } else {
                viewChild.tvSchedule.setText("已看:" + AppUtils.getSc(watchTime, watchTimeAll));
            }
            // 设置下载
            viewChild.ivDownload.setVisibility(View.VISIBLE);
            // Posts the section's URL, name and size on the default EventBus. The success toast
            // appears right after posting, whatever any subscriber then does.
            viewChild.ivDownload.setOnClickListener(v -> {
                // 添加下载
                AddNewDownloadTaskEvent event = new AddNewDownloadTaskEvent(model.getHwUrl(), model.getSectionName(), model.getHwSize());
                EventBus.getDefault().post(event);
                ToastUtil.getInstance()._short(parent.getContext(), "添加下载成功");
            });
            if (selectGroup == groupPosition && selectChild == childPosition) {
                // 选中的
                viewChild.seactionRoot.setBackgroundResource(R.color.blue_pro);
                viewChild.tvSchedule.setTextColor(Color.parseColor("#ffffff"));
                viewChild.textViewChild.setTextColor(Color.parseColor("#ffffff"));
            } else {
                viewChild.seactionRoot.setBackgroundResource(R.color.white);
                viewChild.tvSchedule.setTextColor(Color.parseColor("#9e9e9e"));
                viewChild.textViewChild.setTextColor(Color.parseColor("#080808"));
            }
            // The listener is set again on each bind, so the captured list and positions always
            // match the recycled row's current contents. Tapping the row already playing does
            // nothing. Any other row records the selection, makes this chapter's sections the play
            // list and redraws.
            viewChild.seactionRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectGroup == groupPosition && selectChild == childPosition) {

                    } else {
                        selectChild = childPosition;
                        selectGroup = groupPosition;
                        initPlaySource(dataBeans, childPosition);
                        // The section number shown is 1-based: childPosition 2 shows "第3节".
                        tvCcTitle.setText("正在播放:" + courseRoot + "-" + rootData.get(groupPosition).getCourseChapterName() + "第" + (childPosition + 1) + "节");
                        notifyDataSetChanged();
                    }
                }
            });
            return convertView;
        }

        /**
         * Replacing the data clears the selection, because old positions may not exist in the new
         * list.
         */
        public void setData(ArrayList<CourseChapterListModel.DataBean> list, Map<Integer, List<SeactionModel.DataBean>> map) {
            this.rootData = list;
            this.childData = map;
            selectGroup = -1;
            selectChild = -1;
            notifyDataSetChanged();
        }

        /**
         * Receives the same map the adapter already holds, so the work done here is the redraw.
         */
        public void setChildData(Map<Integer, List<SeactionModel.DataBean>> childData) {
            this.childData = childData;
            notifyDataSetChanged();
        }

        /**
         * Changes only the child index; selectGroup keeps the chapter.
         */
        public void setSelectChild(int selectChild) {
            this.selectChild = selectChild;
            notifyDataSetChanged();
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }

    /**
     * Stores the section and resets the counter. With a non-empty quality list, the player
     * replaces the cover, is set up with that list and the section name as title, and starts. With
     * an empty list only a toast is shown, but seactionTemp is still replaced.
     */
    @Override
    public void onPlaySuccess(SeactionModel.DataBean model) {
        reallyWatchTime = 0;
        seactionTemp = model;
        this.mSectionName = seactionTemp.getSectionName();
        List<QualityListBean> qualityList = seactionTemp.getQualityList();
        if (qualityList != null && qualityList.size() > 0) {
            toastShow("正在播放" + this.mSectionName);
            player.setVisibility(View.VISIBLE);
            holder.setVisibility(View.GONE);
            player.setUp(qualityList, false, this.mSectionName);
            player.getCurrentPlayer().startPlayLogic();
        } else {
            ToastUtil.getInstance()._short(MyDrmCourseDesActivity.this, "当前可播放资源为空");
        }
    }

    /**
     * Clearing seactionTemp makes later saveProcess calls return early, and the cover is shown
     * again in place of the player.
     */
    @Override
    public void onPlayFailed(String message) {
        reallyWatchTime = 0;
        seactionTemp = null;
        this.mSectionName = message;
        player.setVisibility(View.GONE);
        holder.setVisibility(View.VISIBLE);
        ToastUtil.getInstance()._long(MyDrmCourseDesActivity.this, message);
    }

    @Override
    public void onMyCourseDataFailed() {
    }

    /**
     * Progress is saved while seactionTemp still points to the old section; onPlaySuccess replaces
     * it afterwards, so reversing the order would report the new section.
     */
    public void coursePlay(SeactionModel.DataBean model) {
        // 如果当前seactionModel是 null，直接api Seaction 否则执行更新进度，再播放
        if (seactionTemp != null) {
            saveProcess(false);
        }
        mvpPresenter.singleFlow(userId, model);
    }

    /**
     * The tapped chapter's section list becomes the auto-advance list, starting at the tapped row.
     */
    private void initPlaySource(List<SeactionModel.DataBean> dataBeans, int position) {
        playLists = dataBeans;
        currentVideoPosition = position;
        SeactionModel.DataBean model = dataBeans.get(position);
        coursePlay(model);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Always returns to portrait first. If a window fullscreen player was open, backFromWindowFull
     * closes it and the back press ends there; otherwise the activity finishes as usual.
     */
    @Override
    public void onBackPressed() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Progress is saved before the player pauses so the position is read from live playback. The
     * ticker then stops, and isPause blocks the rotation handling.
     */
    @Override
    protected void onPause() {
        saveProcess(false);
        getCurPlay().onVideoPause();
        super.onPause();
        isPause = true;
        handler.removeMessages(1);
    }

    /**
     * Removing every handler message stops pending ticks and a pending auto-advance from running
     * after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        getCurPlay().release();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Rotation reaches the player only while a video plays and the activity is not paused.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            player.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    /**
     * Fetches one chapter's sections. On status "0" with data, it stores them under the chapter
     * that was tapped, redraws and expands that group with animation; an empty result only shows a
     * toast, and the group stays collapsed.
     */
    private void getChildData(CourseChapterListModel.DataBean model) {
        final int clickIndex = mClickIndex;
        addSubscription(apiStores().courseSectionList(model.getId(), userId, 1), new ApiCallback<SeactionModel>() {
            @Override
            public void onSuccess(SeactionModel model) {
                if (model.getStatus().equals("0") && model.getData() != null && model.getData().size() > 0) {
                    // The sections are stored under the chapter tapped for this request.
                    childData.put(clickIndex, model.getData());
                    contentAdapter.setChildData(childData);
                    rvCcContent.expandGroup(clickIndex, true);
                } else {
                    Toast.makeText(MyDrmCourseDesActivity.this, "当前章下暂无内容", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String msg) {
                Toast.makeText(MyDrmCourseDesActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * The ticker message is sent without delay, so one second is counted at once when playback was
     * running before the pause.
     */
    @Override
    protected void onResume() {
        getCurPlay().onVideoResume();
        super.onResume();
        isPause = false;
        if (isPlay) {
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Sends the current section's position and the seconds counted since the last save.
     * reallyWatchTime is reset right after the request is sent, so each save reports only new
     * seconds. Nothing is sent for a position of 0 or below or for zero counted seconds.
     */
    private void saveProcess(boolean isComplete) {
        Log.e(TAG, "saveProcess: ");
        // 播放器状态为 7 或没有可播放资源(QualityList.size=0)时不保存进度
        if (getCurPlay().getCurrentState() == 7
                || seactionTemp == null
                || seactionTemp.getQualityList() == null
                || seactionTemp.getQualityList().size() == 0) {
            return;
        }
        long currentPosLong = 0;
        if (isComplete) {
            // A complete save reports the whole duration. A null or non-numeric hwDuration makes
            // Long.parseLong throw NumberFormatException.
            currentPosLong = Long.parseLong(seactionTemp.getHwDuration());
        } else {
            // 获取当前播放时间
            currentPosLong = getCurPlay().getGSYVideoManager().getCurrentPosition() / 1000;
        }
        // Uses the quality entry at the player's current source position; its duration and size
        // are reported along with the position.
        QualityListBean quality = seactionTemp.getQualityList().get(player.getmSourcePosition());
        Log.e(TAG, "saveProcess: " + currentPosLong);
        if (quality == null || currentPosLong <= 0 || reallyWatchTime == 0) {
            return;
        }
        SaveWatchTimeHwBean model = new SaveWatchTimeHwBean();
        model.setToken(userId);
        model.setSectionId(seactionTemp.getId());
        model.setWatchTime(currentPosLong + "");
        model.setWatchTimeAll(quality.getQduration() + "");
        model.setHwSize(quality.getQsize() + "");
        model.setAssetId(seactionTemp.getHwassetId());
        model.setHwDuration(quality.getQduration() + "");
        model.setRealityWatchTime(reallyWatchTime + "");
        addSubscription(apiStores().SaveWatchTime(model), new ApiCallback<CodeModel>() {
            @Override
            public void onSuccess(CodeModel model) {
                if (model.getStatus().equals("0")) {
                    Log.e("DrmCourseActivity", "Save Success");
                } else {
                    toastShow(model.getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
                Log.e("DrmCourseActivity", "Save Error");
            }

            @Override
            public void onFinish() {
                Log.e("DrmCourseActivity", "onFinish");
            }
        });
        reallyWatchTime = 0;
    }

    /**
     * Returns the window fullscreen player while one exists, else the inline one, so pause,
     * resume, release and saving act on the player being shown.
     */
    private GSYVideoPlayer getCurPlay() {
        if (player.getFullWindowPlayer() != null) {
            return player.getFullWindowPlayer();
        }
        return player;
    }

    public List<String> mList;

}
