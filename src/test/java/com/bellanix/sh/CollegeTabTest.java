/*
 * Robolectric tests of the college tab inside the home activity, run against the local test server
 * with a stored user id and profession. open logs in, builds the home activity, picks out the
 * VCollegeFragment and waits until its live list has four rows; tap clicks a view, drains the main
 * looper and returns the simple class name of the activity started, if any. The tests cover
 * loading per profession, choosing a profession from the title, where each entry leads, and login
 * rules for live sessions.
 */
package com.bellanix.sh;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.bellanix.sh.model.bean.HomePagerBean;
import com.bellanix.sh.ui.activity.ProfessionActivity;
import com.bellanix.sh.utils.SpUtils;
import com.bellanix.sh.v2.VCollegeFragment;
import com.bellanix.sh.v2.VHomeActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CollegeTabTest {
    private ActivityController<VHomeActivity> home;
    private Fragment tab;
    /**
     * Intent of the last activity started, kept so a test can read its extras.
     */
    private Intent opened;
    /**
     * Page of the last HomePagerBean received while this test is registered on EventBus.
     */
    private int posted;

    private RecyclerView list(int id) {
        return tab.getView().findViewById(id);
    }

    private void open(String userId, String pro) {
        TestSupport.server();
        TestSupport.login(userId, pro);
        home = Robolectric.buildActivity(VHomeActivity.class).setup();
        for (Fragment f : home.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof VCollegeFragment) tab = f;
        }
        // Waiting for four live rows means the tab's data has loaded before any assertion reads
        // it.
        TestSupport.waitFor(() -> list(R.id.rv_college_live).getChildCount() == 4);
    }

    private String tap(int id) {
        tab.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        opened = TestSupport.started();
        // Strips the package, e.g. com.bellanix.sh.v2.DrmCourseActivity becomes DrmCourseActivity;
        // null means the click started nothing.
        return opened == null ? null : opened.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    @Subscribe
    public void onPage(HomePagerBean bean) {
        posted = bean.getPage();
    }

    @Test
    public void loadsBannerCoursesAndLivesOfStoredProfession() {
        open("u1", "临床医学");
        String text = TestSupport.text(tab.getView());
        assertTrue(text, text.startsWith("临床医学|"));
        assertTrue(text, text.contains("推荐课程|内科学基础|¥199.00|药理学精讲|¥149.00|直播课程|高血压防治公开课|预约 2025-09-01 19:00|护理操作直播|直播中|急救技能回放|回放|"));
        ViewPager banner = (ViewPager) ((ViewGroup) tab.getView().findViewById(R.id.college_banner)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());
        TestSupport.waitFor(() -> ((ImageView) banner.getChildAt(0)).getDrawable() != null);
        // Row 1 of the recommended list belongs to course c3, passed to the course screen as the
        // ID extra.
        list(R.id.rv_recommend_college).getChildAt(1).performClick();
        opened = TestSupport.started();
        assertEquals("c3", opened.getStringExtra("ID"));
        assertTrue(opened.getComponent().getClassName().endsWith(".DrmCourseActivity"));
    }

    @Test
    public void titlePicksProfessionAndTabReloadsForIt() {
        // With no user and no stored profession the title reads 全部 and three recommended courses
        // load.
        open("", null);
        assertTrue(TestSupport.text(tab.getView()).startsWith("全部|"));
        assertEquals(3, list(R.id.rv_recommend_college).getChildCount());
        // Without a user id the title tap only shows a login toast and starts nothing.
        assertNull(tap(R.id.tv_college_top_title));
        assertEquals("请登录", TestSupport.toast());
        SpUtils.put(home.get(), "user_id", "u2");
        assertEquals("ProfessionActivity", tap(R.id.tv_college_top_title));
        assertEquals("1", SpUtils.getString(home.get(), "know", ""));
        // Home is paused and stopped so it can resume later as if returning from the chooser.
        home.pause().stop();
        ProfessionActivity pro = Robolectric.buildActivity(ProfessionActivity.class, opened).setup().get();
        shadowOf((ListView) pro.findViewById(R.id.lv_list)).performItemClick(2);
        // Picking a row finishes the chooser and starts nothing, so the tab must take up the new
        // profession when home resumes.
        assertTrue(pro.isFinishing());
        assertNull(TestSupport.started());
        home.restart().resume();
        // The reload for 护理学 yields a single recommended course.
        TestSupport.waitFor(() -> list(R.id.rv_recommend_college).getChildCount() == 1);
        assertTrue(TestSupport.text(tab.getView()).startsWith("护理学|"));
        assertTrue(TestSupport.text(tab.getView()).contains("推荐课程|外科护理|"));
    }

    @Test
    public void entriesOpenTheirTargets() {
        open("", "护理学");
        // Registered only around the subject tap, so posted holds the HomePagerBean that tap
        // sends.
        EventBus.getDefault().register(this);
        assertEquals("WebUrlActivity", tap(R.id.tv_about));
        assertEquals("http://www.school.example/", opened.getStringExtra("url"));
        assertEquals("WebUrlActivity", tap(R.id.tv_tousu));
        assertEquals("https://www.12377.cn/", opened.getStringExtra("url").trim());
        for (int id : new int[]{R.id.tv_college_free, R.id.tv_college_netcourse}) {
            assertEquals("MoreCourseActivity", tap(id));
            assertEquals("护理学", opened.getStringExtra("pro"));
        }
        // The subject entry starts no activity; it posts a HomePagerBean for page 2, checked after
        // unregistering.
        assertNull(tap(R.id.tv_college_subject));
        EventBus.getDefault().unregister(this);
        assertEquals(2, posted);
        assertEquals("ExamSiteActivity", tap(R.id.tv_college_zjmk));
        assertEquals("CalActivity", tap(R.id.cl_cal));
        assertEquals("ProtocolActivity", tap(R.id.tv_yhxy));
        assertNull(tap(R.id.tv_contact));
        assertNotNull(tab.getChildFragmentManager().findFragmentByTag("CONTACT"));
    }

    @Test
    public void livesNeedLoginThenOpenDialogOrBook() {
        open("", "");
        RecyclerView lives = list(R.id.rv_college_live);
        lives.getChildAt(0).performClick();
        // With no user id a live row only shows a login toast.
        assertEquals("您尚未登录,请登录后重试", TestSupport.toast());
        SpUtils.put(home.get(), "user_id", "u3");
        // Rows 1 to 3 each open a dialog fragment tagged LIVELOGOG, dismissed before the next
        // click.
        for (int i = 1; i < 4; i++) {
            lives.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ((DialogFragment) tab.getChildFragmentManager().findFragmentByTag("LIVELOGOG")).dismiss();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Row 0 books the session: the first tap reports success and a second tap is refused as a
        // repeat booking.
        lives.getChildAt(0).performClick();
        TestSupport.waitFor(() -> "预约成功".equals(TestSupport.toast()));
        lives.getChildAt(0).performClick();
        TestSupport.waitFor(() -> "不可重复预约".equals(TestSupport.toast()));
    }
}
