/*
 * Plays a course's sections and tracks how long the user watches them. initView reads the course
 * id and purchase flag, registers for EventBus events and asks the presenter for the course. The
 * presenter's course callback builds the intro and chapter tabs and the buy/download button. A
 * VideoModel event passes a section list and a start index to startInitSourcePlay, and coursePlay
 * asks the presenter for that section; onPlaySuccess then starts the player. Player callbacks and
 * a Handler tick share reallyWatchTime, isPlay and currentVideoPosition. saveProcess posts
 * progress when the activity pauses, when a section finishes and before another section is
 * requested.
 */
package com.bellanix.sh.v2;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cc.shinichi.library.tool.utility.ui.ToastUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.weltavia.olibs.bean.DrmNextModel;
import com.weltavia.olibs.bean.SaveWatchTimeHwBean;
import com.weltavia.olibs.bean.SeactionModel;
import com.weltavia.olibs.player.QualityListBean;
import com.weltavia.olibs.player.SampleVideo;
import com.flyco.tablayout.SlidingTabLayout;
import com.bellanix.sh.R;
import com.bellanix.sh.adapter.MyTabPagerAdapter;
import com.bellanix.sh.base.XActivity;
import com.bellanix.sh.download.entity.AddNewDownloadTaskEvent;
import com.bellanix.sh.http.ApiCallback;
import com.bellanix.sh.model.CodeModel;
import com.bellanix.sh.model.CourseClassModel;
import com.bellanix.sh.model.VideoModel;
import com.bellanix.sh.ui.fragment.courses.CoursesIntroduceFragment;
import com.bellanix.sh.ui.fragment.courses.VCourseChapterFragment;
import com.bellanix.sh.ui.presenter.CoursesClassPresenter;
import com.bellanix.sh.ui.view.ICourseClassView;
import com.bellanix.sh.utils.Navigation;
import com.bellanix.sh.utils.SpUtils;
import com.bellanix.sh.widget.dialog.BaseDialogFragment;
import com.bellanix.sh.widget.dialog.CourseBuyDialog;
import com.bellanix.sh.widget.dialog.DownLoadClassDialog;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DrmCourseActivity extends XActivity<CoursesClassPresenter> implements ICourseClassView {
    private static final String TAG = "DrmCourseActivity";
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.st_course)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.iv_cover_drm_class)
    ImageView cover;
    @BindView(R.id.tv_course_buy)
    TextView buyCourse;
    @BindView(R.id.playerSurfaceView)
    SampleVideo player;
    @BindView(R.id.tv_title_name)
    TextView title;

    private String id;
    private List<Fragment> pager;

    /**
     * Tab labels, in the same order as the two fragments built in onCourseClassSuccess.
     */
    private String[] mTitles = {"课程简介", "课程章节"};
    /**
     * Decides whether the cover image shows when a tab is selected. It starts true and coursePlay
     * sets it false; nothing here sets it back.
     */
    private boolean isShow = true;
    /**
     * Purchase flag from the "BUY" extra. 0 makes the button offer a purchase, 1 offers a
     * download, and any other value makes a click do nothing.
     */
    private int isBuy = 0;
    private String userId = "";
    private OrientationUtils orientationUtils;

    /**
     * Sections that auto-advance walks through. It is set only by initPlaySource.
     */
    private List<SeactionModel.DataBean> playLists;
    private int currentVideoPosition = 0;

    /**
     * Section currently loaded. saveProcess reports progress against it, and onPlayFailed clears
     * it so the next coursePlay skips saving.
     */
    private SeactionModel.DataBean seactionTemp;

    /**
     * Seconds of real playback counted by the Handler tick, reset on each new section, on prepare
     * and after each save.
     */
    private int reallyWatchTime = 0;
    private boolean isPause, isPlay;
    /**
     * Message 1 is a one-second tick that reschedules itself. Message 2 moves to the next section
     * and is posted 3000 ms after a section completes.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                //每间隔一秒刷新真实观看时长
                reallyWatchTime++;
                handler.sendEmptyMessageDelayed(1, 1000);
            } else if (msg.what == 2) {
                //3秒后开始切换下一视频
                handler.removeMessages(1);
                // Advances only if a later item exists. For example, with 3 sections at index 1 it
                // moves to index 2; at index 2 it shows a toast instead.
                if (playLists != null && playLists.size() > 0 && currentVideoPosition < playLists.size() - 1) {
                    // The pre-increment keeps currentVideoPosition and the posted DrmNextModel
                    // index the same.
                    coursePlay(playLists.get(++currentVideoPosition));
                    EventBus.getDefault().post(new DrmNextModel(currentVideoPosition));
                } else {
                    ToastUtil.getInstance()._short(DrmCourseActivity.this, "当前章节已播放完成");
                }


            }
        }
    };

    /**
     * URL of the last prepared source, used by onPrepared to tell a re-prepare of the same video
     * from a new one.
     */
    private String tempUrl = "";

    /**
     * Builds the launch intent. initView reads back "ID" as the course id and "BUY" as the
     * purchase flag, which defaults to 0.
     */
    public static Intent createIntent(Context context, String id, int buy) {
        Intent intent = new Intent(context, DrmCourseActivity.class);
        intent.putExtra("ID", id);
        intent.putExtra("BUY", buy);
        return intent;
    }

    @Override
    public void full() {
        super.full();
        // 保持屏幕常亮
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        id = getIntent().getStringExtra("ID");
        isBuy = getIntent().getIntExtra("BUY", 0);
        title.setText("我的课程");
        if (isBuy == 0) {
            buyCourse.setText("购买课程");
        } else {
            buyCourse.setText("下载课程");
        }
        userId = SpUtils.getString(this, "user_id", "");
        // The course data arrives later in onCourseClassSuccess or onCourseClassFailed, so the
        // tabs and the buy button are only set up there.
        mvpPresenter.getCourseClass(id, userId, SpUtils.getString(this, "pro", ""));
        findViewById(R.id.iv_title_back).setOnClickListener(v -> onBackPressed());
        // Player listeners are attached here before any section can be played, because playback
        // starts only after a VideoModel event.
        initPlayer();
    }

    @Override
    protected CoursesClassPresenter createPresenter() {
        return new CoursesClassPresenter(this);
    }

    /**
     * Builds the two tabs and opens the chapter tab without animation. It also wires the
     * buy/download button to this bean, which the buy and download dialogs receive as their
     * argument.
     */
    @Override
    public void onCourseClassSuccess(CourseClassModel.DataBean bean) {
        Glide.with(DrmCourseActivity.this).load(bean.getImgUrl()).apply(new RequestOptions().error(R.mipmap.holder_cover).placeholder(R.mipmap.holder_cover)).into(cover);
        if (player != null) {
            player.setMobile(bean.getMobile());
            player.setLogo(bean.getLogos());
        }
        pager = new ArrayList<>();
        pager.add(CoursesIntroduceFragment.newInstance(bean));
        pager.add(VCourseChapterFragment.newInstance(bean, ""));
        MyTabPagerAdapter adapter = new MyTabPagerAdapter(getSupportFragmentManager(), mTitles, pager);
        viewPager.setAdapter(adapter);
        slidingTabLayout.setViewPager(viewPager, mTitles);
        viewPager.setCurrentItem(1, false);
        buyCourse.setOnClickListener(v -> {
            // An empty stored user id means nobody is logged in.
            if (userId.equals("")) {
                toastShow("请先登录");
                return;
            }
            if (isBuy == 0) {
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("COURSE", bean);
                CourseBuyDialog buyDialog = (CourseBuyDialog) CourseBuyDialog.newInstance(CourseBuyDialog.class, bundle1);
                // The listener forwards the name and amount chosen in the dialog to the pay
                // screen.
                buyDialog.setListener((dialog, courseName, money) -> Navigation.getInstance().startCoursePayActivity(DrmCourseActivity.this, 0.0, courseName, money));
                buyDialog.show(getSupportFragmentManager(), "BUY");
            } else if (isBuy == 1) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("CLASS_DOWNLOAD", bean);
                DownLoadClassDialog downLoadClassDialog = (DownLoadClassDialog) BaseDialogFragment.newInstance(DownLoadClassDialog.class, bundle);
                downLoadClassDialog.setListener((id, fileImg, name) -> {
                    // The download is not started here; the id, cover image and name are posted as
                    // an event for a subscriber to handle.
                    EventBus.getDefault().post(new AddNewDownloadTaskEvent(id, fileImg, name));
                    ToastUtil.getInstance()._short(DrmCourseActivity.this, "添加下载成功");

                });
                downLoadClassDialog.show(getSupportFragmentManager(), "CLASS_DOWNLOAD");
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Traced case by case, the cover's visibility depends only on isShow. It is
                // visible on either tab while isShow is true, and hidden on both once a section
                // has been requested.
                if (position == 1 || !isShow) {
                    if (isShow) {
                        cover.setVisibility(View.VISIBLE);
                    } else {
                        cover.setVisibility(View.GONE);
                    }
                } else {
                    cover.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    @Override
    public void onCourseClassFailed(String msg) {
        ToastUtil.getInstance()._short(DrmCourseActivity.this, msg);
    }


    @Override
    public void onPlaySuccess(SeactionModel.DataBean dataBean) {
        reallyWatchTime = 0;
        seactionTemp = dataBean;
        List<QualityListBean> list = seactionTemp.getQualityList();
        if (list != null && list.size() > 0) {
            toastShow("正在播放" + seactionTemp.getSectionName());
            player.setVisibility(View.VISIBLE);
            cover.setVisibility(View.GONE);
            // Hands the whole quality list to the player. saveProcess later picks the entry at
            // player.getmSourcePosition() from this same list.
            player.setUp(list, false, seactionTemp.getSectionName());
            player.getCurrentPlayer().startPlayLogic();
        } else {
            ToastUtil.getInstance()._short(DrmCourseActivity.this, "当前可播放资源为空");
        }
    }

    @Override
    public void onPlayFailed(String msg) {
        reallyWatchTime = 0;
        seactionTemp = null;
        player.setVisibility(View.GONE);
        cover.setVisibility(View.VISIBLE);
        ToastUtil.getInstance()._long(DrmCourseActivity.this, msg);
    }

    /**
     * Progress for the previous section is saved before the request, because seactionTemp still
     * points to that section until onPlaySuccess replaces it.
     */
    public void coursePlay(SeactionModel.DataBean dataBean) {
        isShow = false;
        if (seactionTemp != null) {
            saveProcess(false);
        }
        // The presenter answers with onPlaySuccess or onPlayFailed.
        mvpPresenter.singleFlow(userId, dataBean);
    }

    @Override
    protected void onResume() {
        getCurPlay().onVideoResume();
        super.onResume();
        isPause = false;
        // The tick is restarted only if a video was playing when the activity paused.
        if (isPlay) {
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Posts watch progress for seactionTemp. It does nothing if the current player's state is 7,
     * if no section is loaded, or if the section has no quality list.
     */
    private void saveProcess(boolean isFinish) {
        Log.e(TAG, "saveProcess: ");
        if (!(getCurPlay().getCurrentState() == 7) && seactionTemp != null) {
            if (seactionTemp.getQualityList() == null || seactionTemp.getQualityList().size() == 0) {
                return;
            }
            long currentTime = 0;
            // A finished section reports its full getHwDuration, which must parse as a long.
            // Otherwise the player position is turned from ms to whole seconds, for example 95400
            // ms becomes 95.
            if (isFinish) {
                currentTime = Long.parseLong(seactionTemp.getHwDuration());
            } else {
                currentTime = getCurPlay().getGSYVideoManager().getCurrentPosition() / 1000;
            }
            Log.e(TAG, "saveProcess: currentTime---" + currentTime);
            QualityListBean quality = seactionTemp.getQualityList().get(player.getmSourcePosition());
            // Nothing is sent unless at least one tick counted real watching since the last reset.
            if (quality != null && currentTime > 0 && reallyWatchTime != 0) {
                SaveWatchTimeHwBean saveWatchTimeHwBean = new SaveWatchTimeHwBean();
                saveWatchTimeHwBean.setToken(userId);
                saveWatchTimeHwBean.setSectionId(seactionTemp.getId());
                saveWatchTimeHwBean.setWatchTime(currentTime + "");
                saveWatchTimeHwBean.setWatchTimeAll(quality.getQduration() + "");
                saveWatchTimeHwBean.setHwSize(quality.getQsize() + "");
                saveWatchTimeHwBean.setAssetId(seactionTemp.getHwassetId());
                saveWatchTimeHwBean.setHwDuration(quality.getQduration() + "");
                saveWatchTimeHwBean.setRealityWatchTime(reallyWatchTime + "");
                saveWatchTimeHwBean.setClassId(id);
                addSubscription(apiStores().SaveWatchTime(saveWatchTimeHwBean), new ApiCallback<CodeModel>() {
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
                // Reset once the request is queued, so seconds already sent are not counted again
                // in the next save.
                reallyWatchTime = 0;
            }

        }


    }

    @Override
    public void onBackPressed() {
        // The video is first sent back to portrait. If backFromWindowFull handles leaving the
        // fullscreen window, the activity stays open.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // Progress is read from the player, so it is saved before the player is paused.
        saveProcess(false);
        getCurPlay().onVideoPause();
        super.onPause();
        isPause = true;
        // Stops the tick while in the background; onResume restarts it if isPlay is true.
        handler.removeMessages(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        getCurPlay().release();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        // Removes pending ticks and any pending move to the next section, so neither runs after
        // destruction.
        handler.removeCallbacksAndMessages(null);
    }

    private void initPlayer() {
        player.setNeedLockFull(true);
        player.getmSwitchSize().setVisibility(View.GONE);
        player.getTitleTextView().setVisibility(View.VISIBLE);
        player.getBackButton().setVisibility(View.GONE);
        orientationUtils = new OrientationUtils(this, player);
        // Rotation is not followed automatically; fullscreen is entered only through the button
        // below or through onConfigurationChanged.
        orientationUtils.setEnable(false);
        player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turns to landscape first unless getIsLand already reports 1, then opens the
                // fullscreen window.
                if (orientationUtils.getIsLand() != 1) {
                    orientationUtils.resolveByClick();
                }
                player.startWindowFullscreen(DrmCourseActivity.this, true, true);
            }
        });
        player.setIsTouchWiget(true);
        player.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                Log.e(TAG, "onPrepared: ");
                orientationUtils.setEnable(false);
                isPlay = true;
                reallyWatchTime = 0;
                // Starts the per-second watch tick for this playback, in place of any earlier one.
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, 1000);
                // A second prepare of the same URL cancels a pending move to the next section and
                // skips the resume seek. A new URL is remembered and may seek.
                if (tempUrl.equals(url)) {
                    handler.removeMessages(2);
                    return;
                }
                tempUrl = url;
                // The saved position is in seconds and seekTo takes ms. For example, watchTime 120
                // with a total of 600 seeks to 120000 ms, while 0 or a value not below the total
                // starts from the beginning.
                if (seactionTemp != null && ((seactionTemp.getWatchTime() != 0) && seactionTemp.getWatchTime() < seactionTemp.getWatchTimeAll())) {
                    getCurPlay().seekTo(seactionTemp.getWatchTime() * 1000);
                }
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                // Passing true reports the section's full duration instead of the player's current
                // position.
                saveProcess(true);
                isPlay = false;
                // With a later section waiting, the tick keeps running until message 2 removes it.
                // On the last section it stops now.
                if (playLists != null && playLists.size() > 0 && currentVideoPosition < playLists.size() - 1) {
                    ToastUtil.getInstance()._long(DrmCourseActivity.this, "视频即将自动进入下一集");
                    handler.sendEmptyMessageDelayed(2, 3000);
                } else {
                    handler.removeMessages(1);
                    ToastUtil.getInstance()._short(DrmCourseActivity.this, "当前章节已播放完成");
                }
            }

            @Override
            public void onPlayError(String url, Object... objects) {
                super.onPlayError(url, objects);
                Log.e(TAG, "onPlayError: ");
                // Stops both the tick and any pending move to the next section, so an error never
                // advances the playlist.
                handler.removeMessages(1);
                handler.removeMessages(2);
                isPlay = false;
                ToastUtil.getInstance()._short(DrmCourseActivity.this, "播放出错");
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                if (orientationUtils != null) {
                    orientationUtils.backToProtVideo();
                }
            }

            @Override
            public void onClickStop(String url, Object... objects) {
                super.onClickStop(url, objects);
                handler.removeMessages(1);
                handler.removeMessages(2);
                isPlay = false;
                Log.e(TAG, "saveProcess: " + reallyWatchTime);
            }

            @Override
            public void onClickStopFullscreen(String url, Object... objects) {
                super.onClickStopFullscreen(url, objects);
                handler.removeMessages(1);
                handler.removeMessages(2);
                isPlay = false;
                Log.e(TAG, "saveProcess: " + reallyWatchTime);
            }

            @Override
            public void onClickResume(String url, Object... objects) {
                super.onClickResume(url, objects);
                isPlay = true;
                // Restarts the tick that onClickStop removed.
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

    /**
     * source must not be empty and position must be a valid index, or get throws.
     */
    private void initPlaySource(List<SeactionModel.DataBean> source, int position) {
        playLists = source;
        currentVideoPosition = position;
        // Plays through coursePlay, so any section already loaded has its progress saved first.
        coursePlay(playLists.get(currentVideoPosition));
    }

    /**
     * Returns the fullscreen window player while it is shown, so positions, states, pause and
     * release reach the player that is on screen.
     */
    private GSYVideoPlayer getCurPlay() {
        if (player.getFullWindowPlayer() != null) {
            return player.getFullWindowPlayer();
        }
        return player;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        //如果旋转了就全屏
        if (isPlay && !isPause) {
            player.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    /**
     * Receives the section list and start index over EventBus; it is registered in initView and
     * unregistered in onDestroy.
     */
    @Subscribe
    public void startInitSourcePlay(VideoModel model) {
        initPlaySource(model.getModel(), model.getPosition());
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_drm_course;
    }
}
