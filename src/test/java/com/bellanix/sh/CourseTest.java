/*
 * Robolectric tests of the course screen against the local test server: opening a course as buyer
 * or non-buyer, buying through the pay flow, downloading a section, and playing sections while
 * watch time is saved. Setup registers the test on EventBus to catch download events and gives the
 * shadow media player a 30-second file for sections s1, s2, s3, s6 and s7, so playback advances
 * with the idle clock. Helpers open a course as a given user, expand a chapter, tap rows, check
 * which row is highlighted and read saved watch time back from the server.
 */
package com.bellanix.sh;

import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.bellanix.sh.download.entity.AddNewDownloadTaskEvent;
import com.bellanix.sh.http.ApiClient;
import com.bellanix.sh.http.ApiStores;
import com.bellanix.sh.ui.activity.CoursePayActivity;
import com.bellanix.sh.v2.DrmCourseActivity;
import com.bellanix.sh.v2.PayStateActivity;
import com.bellanix.sh.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.weltavia.olibs.player.SampleVideo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class CourseTest {
    /**
     * Last download event posted while the test is registered; stays null until a section is
     * chosen.
     */
    AddNewDownloadTaskEvent download;

    @Subscribe
    public void on(AddNewDownloadTaskEvent e) {
        download = e;
    }

    @Before
    public void setUp() {
        TestSupport.server();
        EventBus.getDefault().register(this);
        for (String s : new String[]{"s1", "s2", "s3", "s6", "s7"}) {
            // MediaInfo(30000, 100) means a 30,000 ms duration after a 100 ms preparation delay,
            // so each section ends after 30 seconds of idle time.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(App.getContext().getString(R.string.base_url) + "media/" + s + "-sd.mp4"),
                    new ShadowMediaPlayer.MediaInfo(30000, 100));
        }
    }

    @After
    public void tearDown() {
        // Dropping the default EventBus discards every registration, including activities a test
        // left registered, so the next test starts with none.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    static void idle(int s) {
        // Moves the main looper's clock forward by s seconds and runs whatever falls due, so
        // playback position and timers advance with it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(s));
    }

    /** The watch time the server holds for the user and that section of the chapter. */
    static int watched(String chapter, int section, String user) {
        // Blocks on page 1 of the chapter's section list from the API and takes the watch time of
        // the section at that index.
        return ApiClient.retrofit().create(ApiStores.class).courseSectionList(chapter, user, 1).blockingFirst().getData().get(section).getWatchTime();
    }

    /** Taps the chapter row and waits for its sections; returns the list. */
    static ExpandableListView chapter(android.app.Activity a, int id, int group) {
        ExpandableListView list = a.findViewById(id);
        // The group index serves as the flat position, which holds only while no earlier group is
        // expanded; the extra second lets the section rows lay out.
        list.performItemClick(list.getChildAt(group), group, group);
        TestSupport.waitFor(() -> list.isGroupExpanded(group));
        idle(1);
        return list;
    }

    static void tapRow(ExpandableListView list, int row) {
        // row is a flat position: with chapter 0 expanded, row 1 is its first section.
        list.performItemClick(list.getChildAt(row), row, 0);
    }

    static boolean lit(ExpandableListView list, int row) {
        // A row counts as the current one when its section name is drawn in white.
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_seaction_name)).getCurrentTextColor() == Color.WHITE;
    }

    private ActivityController<DrmCourseActivity> open(String user, String course, int buy) {
        // The user is stored before the screen is built, so the activity reads this user.
        TestSupport.login(user, "");
        ActivityController<DrmCourseActivity> c = Robolectric.buildActivity(DrmCourseActivity.class,
                DrmCourseActivity.createIntent(App.getContext(), course, buy)).setup();
        TestSupport.waitFor(() -> c.get().findViewById(R.id.elv_chapter) != null);
        return c;
    }

    private String buy(DrmCourseActivity a) {
        a.findViewById(R.id.tv_course_buy).performClick();
        idle(1);
        return TestSupport.text(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    @Test
    public void notBoughtCourseOpensOnChaptersAndSellsIt() {
        DrmCourseActivity a = open("u2", "c1", 0).get();
        assertTrue(TestSupport.text(a).matches("(?s).*课程简介\\|课程章节\\|.*内科学基础\n\n系统讲解内科常见疾病的诊断与治疗。\\|.*"));
        // A course opened with buy 0 starts on page 1, the chapters page.
        assertEquals(1, ((ViewPager) a.findViewById(R.id.viewPager)).getCurrentItem());
        assertNotNull(((android.widget.ImageView) a.findViewById(R.id.iv_cover_drm_class)).getDrawable());
        assertTrue(buy(a).contains("内科学基础\n价格：¥199.00"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(1);
        android.content.Intent pay = TestSupport.started();
        assertEquals(CoursePayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("内科学基础", pay.getStringExtra("course"));
        assertEquals("199.00", pay.getStringExtra("money"));
        Robolectric.buildActivity(CoursePayActivity.class, pay).setup().get().findViewById(R.id.bt_course_pay).performClick();
        android.content.Intent[] result = new android.content.Intent[1];
        TestSupport.waitFor(() -> (result[0] = TestSupport.started()) != null);
        assertEquals("0", result[0].getStringExtra("PAYSTATE"));
        PayStateActivity state = Robolectric.buildActivity(PayStateActivity.class, result[0]).setup().get();
        state.findViewById(R.id.tv_pay_state).performClick();
        assertTrue(state.isFinishing());
        // After the pay-state screen closes, the server still reports the course as not bought.
        assertEquals(0, ApiClient.retrofit().create(ApiStores.class).getCourseClass("c1", "u2", "").blockingFirst().getData().getIsBuy());
        BaseResp paid = new PayResp();
        // A fresh PayResp, whose error code is 0, handed to the pay entry screen leads to PAYSTATE
        // 1.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(paid);
        assertEquals("1", TestSupport.started().getStringExtra("PAYSTATE"));

        // Without a user the buy button only shows a login toast.
        open("", "c1", 0).get().findViewById(R.id.tv_course_buy).performClick();
        assertEquals("请先登录", TestSupport.toast());
    }

    @Test
    public void boughtCourseDownloadsAChosenSection() {
        DrmCourseActivity a = open("u1", "c1", 1).get();
        assertEquals("下载课程", ((TextView) a.findViewById(R.id.tv_course_buy)).getText());
        buy(a);
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The section chooser is filled once its five sections load.
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 5);
        // Choosing position 1 posts a download event for s2, read back through the subscriber.
        list.performItemClick(null, 1, 1);
        assertEquals(App.getContext().getString(R.string.base_url) + "hls/s2.m3u8 病史采集 2000000", download.getUrl() + " " + download.getName() + " " + download.getHwSize());
        assertEquals("添加下载成功", TestSupport.toast());
    }

    @Test
    public void sectionPlaysSavesWatchTimeAdvancesAndResumes() {
        ActivityController<DrmCourseActivity> c = open("u1", "c1", 1);
        ExpandableListView list = chapter(c.get(), R.id.elv_chapter, 0);
        tapRow(list, 1);
        SampleVideo p = c.get().findViewById(R.id.playerSurfaceView);
        // 2 is the base player's playing-state constant.
        TestSupport.waitFor(() -> p.getCurrentState() == 2);
        assertEquals("绪论|400-000-0001|", TestSupport.text(p));
        // The logo is the third-last child because SampleVideo adds it before the mobile text and
        // the quality label; under an eighth of the width confirms its fixed small size.
        android.view.View logo = p.getChildAt(p.getChildCount() - 3);
        assertTrue(logo.getWidth() > 0 && logo.getWidth() < p.getWidth() / 8);
        assertEquals(0, p.getmSourcePosition());
        // Ten seconds of play and then pausing the activity must store 10 for section 0.
        idle(10);
        c.pause();
        TestSupport.waitFor(() -> watched("ch1", 0, "u1") == 10);
        c.resume();
        // The remaining 20 seconds reach the end of the 30-second media: the next-section toast
        // shows and 30 is stored.
        idle(20);
        assertEquals("视频即将自动进入下一集", TestSupport.toast());
        TestSupport.waitFor(() -> watched("ch1", 0, "u1") == 30);
        // Once playback ends the next row is highlighted before its playback begins.
        idle(2);
        assertTrue(lit(list, 1));
        idle(1);
        TestSupport.waitFor(() -> p.getCurrentState() == 2);
        assertEquals("病史采集", p.getTitleTextView().getText());
        assertTrue(lit(list, 2));
        idle(8);
        // Switching rows after 8 seconds stores 8 for the section being left.
        tapRow(list, 3);
        TestSupport.waitFor(() -> watched("ch1", 1, "u1") == 8);
        TestSupport.waitFor(() -> "体格检查".contentEquals(p.getTitleTextView().getText()) && p.getCurrentState() == 2);
        idle(3);
        // The counter restarts for the new section, so after 3 seconds it is at most 3.
        assertTrue((int) ReflectionHelpers.getField(c.get(), "reallyWatchTime") <= 3);
        // Running past this section's end shows the chapter-finished toast.
        idle(31);
        assertEquals("当前章节已播放完成", TestSupport.toast());
        c.pause().stop().destroy();

        c = open("u1", "c1", 1);
        DrmCourseActivity b = c.get();
        list = chapter(b, R.id.elv_chapter, 0);
        // The reopened screen shows the stored progress for the section left after 8 seconds, and
        // playback resumes at 8000 ms or later.
        assertTrue(TestSupport.text(list).contains("病史采集|已看:20%|"));
        tapRow(list, 2);
        SampleVideo p2 = b.findViewById(R.id.playerSurfaceView);
        TestSupport.waitFor(() -> p2.getCurrentState() == 2);
        assertTrue(p2.getGSYVideoManager().getCurrentPosition() >= 8000);
        c.pause().stop().destroy();
        // Destroying the activity must leave it unregistered from EventBus.
        assertFalse(EventBus.getDefault().isRegistered(b));
    }

    @Test
    public void sectionIsRefusedWithoutFlowOrPurchase() {
        ActivityController<DrmCourseActivity> c = open("u3", "c1", 0);
        tapRow(chapter(c.get(), R.id.elv_chapter, 0), 1);
        // For u3 the server refuses playback with the traffic-exhausted toast.
        TestSupport.waitFor(() -> "当前企业流量已用完,请联系管理员".equals(TestSupport.toast()));
        c.pause().stop().destroy();
        // A non-buyer and a logged-out user both get the empty-resource toast, and the player
        // stays in state 0.
        for (String user : new String[]{"u2", ""}) {
            DrmCourseActivity a = open(user, "c1", 0).get();
            tapRow(chapter(a, R.id.elv_chapter, 0), 1);
            TestSupport.waitFor(() -> "当前可播放资源为空".equals(TestSupport.toast()));
            assertEquals(0, ((SampleVideo) a.findViewById(R.id.playerSurfaceView)).getCurrentState());
            // Cleared so the next user's toast is not matched against the previous one.
            ShadowToast.reset();
        }
    }
}
