/*
 * Drives the logged-in user's course list and the course detail screen through Robolectric. Setup
 * and teardown are shared with a CourseTest instance, so both classes start from the same fixture.
 * The first test checks that tapping the only listed course starts MyDrmCourseDesActivity with the
 * course id as its COURSEID extra. The second walks one chapter from end to end: an empty chapter
 * only toasts, and the first chapter expands to two lessons. Playback then moves from the first
 * lesson to the second, watched seconds are stored on pause and at the end, and the download
 * button fills the download held by that instance.
 */
package com.bellanix.sh;

import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.bellanix.sh.ui.activity.college.MyCourseActivity;
import com.bellanix.sh.ui.activity.college.MyDrmCourseDesActivity;
import com.weltavia.olibs.player.SampleVideo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import static com.bellanix.sh.CourseTest.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class MyCourseTest {
    /**
     * A CourseTest instance is held rather than extended; setUp and tearDown delegate to it, and
     * the statically imported chapter, lit, watched and idle helpers come from the same class.
     */
    private final CourseTest t = new CourseTest();

    @Before
    public void setUp() {
        t.setUp();
    }

    @After
    public void tearDown() {
        t.tearDown();
    }

    @Test
    public void myCoursesListOpensTheChosenCourse() {
        TestSupport.login("u2", "");
        MyCourseActivity mine = Robolectric.setupActivity(MyCourseActivity.class);
        ListView courses = mine.findViewById(R.id.lv_list);
        // The rows arrive from an asynchronous reply, so the test waits for exactly one row before
        // reading the joined screen text.
        TestSupport.waitFor(() -> courses.getChildCount() == 1);
        assertEquals("我的课程|外科护理|", TestSupport.text(mine));
        // The click goes through the ListView's item listener; the started intent is read back
        // from the shadow application, and no new activity is created.
        courses.performItemClick(courses.getChildAt(0), 0, 0);
        Intent des = TestSupport.started();
        assertEquals(MyDrmCourseDesActivity.class.getName(), des.getComponent().getClassName());
        assertEquals("c2", des.getStringExtra("COURSEID"));
    }

    @Test
    public void chaptersExpandPlayAdvanceAndDownload() {
        TestSupport.login("u2", "");
        // The intent carries course c2, a phone number and two image paths; setup() runs create,
        // start and resume so the chapter request goes out.
        ActivityController<MyDrmCourseDesActivity> c = Robolectric.buildActivity(MyDrmCourseDesActivity.class,
                MyDrmCourseDesActivity.createIntent(App.getContext(), "c2", "400-000-0001", "/img/logo.png", "/img/c2.png")).setup();
        MyDrmCourseDesActivity a = c.get();
        ExpandableListView list = a.findViewById(R.id.rv_cc_content);
        // Two top-level rows mean both chapter groups arrived collapsed, with lesson counts 2 and
        // 0.
        TestSupport.waitFor(() -> list.getChildCount() == 2);
        assertEquals("第一章 术前护理|共2节|第二章 术后护理|共0节|", TestSupport.text(list));
        // Flat position 1 is the second chapter, whose count is 0, so the tap yields only a toast
        // and nothing expands.
        list.performItemClick(list.getChildAt(1), 1, 1);
        TestSupport.waitFor(() -> "当前章下暂无内容".equals(TestSupport.toast()));
        chapter(a, R.id.rv_cc_content, 0);
        assertEquals("第一章 术前护理|共2节|术前评估|暂未观看|术前准备|暂未观看|第二章 术后护理|共0节|", TestSupport.text(list));

        // With chapter one expanded, child 1 is its first lesson; the wait then requires the
        // player's state to reach 2.
        list.getChildAt(1).performClick();
        SampleVideo p = a.findViewById(R.id.playerSurfaceView);
        TestSupport.waitFor(() -> p.getCurrentState() == 2);
        assertEquals("正在播放术前评估", TestSupport.toast());
        assertTrue(TestSupport.text(a).contains("正在播放:第一章 术前护理-第一章 术前护理第1节|"));
        assertTrue(lit(list, 1));
        idle(10);
        // Pausing after ten idle seconds must leave 10 recorded for ch3 index 0 under user u2.
        c.pause();
        TestSupport.waitFor(() -> watched("ch3", 0, "u2") == 10);
        c.resume();
        // Another 23 seconds take the first lesson past its end, so the player moves on by itself
        // to the second lesson and highlights row 2, while the first lesson's record reads 30.
        idle(23);
        TestSupport.waitFor(() -> p.getCurrentState() == 2);
        assertEquals("术前准备", p.getTitleTextView().getText());
        assertTrue(lit(list, 2));
        assertEquals(30, watched("ch3", 0, "u2"));
        list.getChildAt(2).findViewById(R.id.iv_download).performClick();
        // URL, name and size are joined into one string, so a failure shows all three at once.
        assertEquals(App.getContext().getString(R.string.base_url) + "hls/s7.m3u8 术前准备 1500000", t.download.getUrl() + " " + t.download.getName() + " " + t.download.getHwSize());
        // Running the second lesson out ends the chapter: a completion toast appears, row 2 loses
        // its highlight, and that lesson's watched time is stored.
        idle(31);
        assertEquals("当前章节已播放完成", TestSupport.toast());
        assertFalse(lit(list, 2));
        TestSupport.waitFor(() -> watched("ch3", 1, "u2") > 0);
        // Collapsing and re-expanding chapter one rebuilds its rows, so both lessons now show 100%
        // watched.
        list.performItemClick(list.getChildAt(0), 0, 0);
        chapter(a, R.id.rv_cc_content, 0);
        assertTrue(TestSupport.text(list).contains("术前评估|已看:100%|术前准备|已看:100%|"));
        list.getChildAt(1).performClick();
        TestSupport.waitFor(() -> "术前评估".contentEquals(p.getTitleTextView().getText()) && p.getCurrentState() == 2);
        list.getChildAt(2).performClick();
        TestSupport.waitFor(() -> "术前准备".contentEquals(p.getTitleTextView().getText()) && p.getCurrentState() == 2);
        idle(3);
        // After two lesson switches and 3 idle seconds, reallyWatchTime must be at most 3. This
        // proves the counter restarted on the switch and did not carry over earlier seconds; it is
        // read by reflection because the test has no accessor.
        assertTrue((int) ReflectionHelpers.getField(a, "reallyWatchTime") <= 3);
        // Pause, stop and destroy run in order through the controller before the @After tearDown.
        c.pause().stop().destroy();
    }
}
