/*
 * Checks the practice tab's entry points and several library widgets under Robolectric. The
 * practice test logs in with a profession, opens the home screen's practice tab and clicks each
 * entry in turn. It compares the started activity with an expected class or null, while this
 * object sits on the default EventBus so onPage can record the page an entry posts. The remaining
 * tests build ProgressLayout, MsgView and ToastUtil directly on the application context. They then
 * assert on visible text, badge size and edge colour, and toast reuse.
 */
package com.bellanix.sh;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bellanix.sh.model.bean.HomePagerBean;
import com.bellanix.sh.ui.activity.ExamSiteActivity;
import com.bellanix.sh.ui.activity.MoreCourseActivity;
import com.bellanix.sh.v2.VHomeActivity;
import com.bellanix.sh.v4.CollectActivity;
import com.bellanix.sh.v4.CuotiActivity;
import com.bellanix.sh.v4.HPraFragment;
import com.bellanix.sh.v4.RecodeActivity;
import com.bellanix.sh.v4.ReportActivity;
import com.weltavia.olibs.tablayout.utils.UnreadMsgUtils;
import com.weltavia.olibs.tablayout.widget.MsgView;
import com.weltavia.olibs.utils.ToastUtil;
import com.weltavia.olibs.widget.ProgressLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PracticeAndWidgetsTest {
    private final Context app = App.getContext();
    /**
     * Starts at -1, so the final assertion proves a HomePagerBean really arrived; onPage
     * overwrites it with each event's page.
     */
    private int page = -1;

    @Subscribe
    public void onPage(HomePagerBean bean) {
        page = bean.getPage();
    }

    @Test
    public void practicePageEntriesOpenTheirScreens() {
        TestSupport.server();
        TestSupport.login("u1", "护理学");
        VHomeActivity home = Robolectric.buildActivity(VHomeActivity.class).setup().get();
        home.findViewById(R.id.rb_home_dr).performClick();
        View v = null;
        // The tab's view is found by scanning the fragment manager for an HPraFragment; if several
        // matched, the last one would win.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof HPraFragment) v = f.getView();
        assertTrue(TestSupport.text(v).startsWith("题库|网络课程|直播回放|章节模块|专题|错题|收藏|记录|报告|"));
        // Each row pairs a view id with the activity its click must start; null means the click
        // must start no activity at all.
        Object[][] entries = {{R.id.tv_college_netcourse, MoreCourseActivity.class}, {R.id.tv_college_zjmk, ExamSiteActivity.class},
                {R.id.tv_college_cuoti, CuotiActivity.class}, {R.id.tv_college_collect, CollectActivity.class},
                {R.id.tv_college_recode, RecodeActivity.class}, {R.id.tv_college_report, ReportActivity.class},
                {R.id.tv_college_relive, null}, {R.id.tv_college_subject, null}};
        // Registration covers only the clicks, so page holds just what these entries post, and
        // unregistering keeps later events away from this object.
        EventBus.getDefault().register(this);
        for (Object[] e : entries) {
            v.findViewById((Integer) e[0]).performClick();
            // Idling lets the click's posted work run before the next started intent is read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent i = TestSupport.started();
            // Both sides are reduced to a class name or null, so both a missing intent and an
            // unexpected one fail as a readable comparison.
            assertEquals(e[1] == null ? null : ((Class<?>) e[1]).getName(), i == null ? null : i.getComponent().getClassName());
            if (e[1] == MoreCourseActivity.class) assertEquals("护理学", i.getStringExtra("pro"));
        }
        EventBus.getDefault().unregister(this);
        // The last page posted by the clicked entries must be 2.
        assertEquals(2, page);
    }

    @Test
    public void progressLayoutSwitchesBetweenLoginErrorAndContent() {
        ProgressLayout p = new ProgressLayout(app);
        TextView content = new TextView(app);
        content.setText("内容");
        p.addView(content);
        boolean[] clicked = {false};
        // The loading state shows only the login view, and its button calls the given listener,
        // which the flag records.
        p.showLoading(v -> clicked[0] = true);
        assertEquals("登录|", TestSupport.text(p));
        assertFalse(p.isContent());
        p.findViewById(com.weltavia.olibs.R.id.tv_login).performClick();
        assertTrue(clicked[0]);
        p.showError("加载失败");
        assertEquals("加载失败|", TestSupport.text(p));
        assertFalse(p.isContent());
        p.showContent();
        assertEquals("内容|", TestSupport.text(p));
        assertTrue(p.isContent());
        // Calling showError again after showContent must hide the content once more, so the layout
        // can leave the content state repeatedly.
        p.showError("网络错误");
        assertEquals("网络错误|", TestSupport.text(p));
    }

    /**
     * Draws the view into a 40 by 40 bitmap and samples pixel (1, 20), one pixel in from the left
     * edge at mid-height, inside a stroke 6 wide.
     */
    private static int edgeColour(View v) {
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b.getPixel(1, 20);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void unreadBadgeShowsDotNumberOrMoreWithItsStroke() {
        MsgView m = new MsgView(app);
        // The parent gives the badge layout params that UnreadMsgUtils can resize; the explicit
        // layout call sets its bounds without a measure pass.
        new ConstraintLayout(app).addView(m, new ConstraintLayout.LayoutParams(40, 40));
        m.layout(0, 0, 40, 40);
        m.setStrokeWidth(6);
        assertEquals(Color.WHITE, edgeColour(m));
        float d = app.getResources().getDisplayMetrics().density;
        // A count of 0 shows an empty dot 5 dp wide, for example 10 pixels at density 2 after the
        // int cast; the edge then turns 0xFFF23030.
        UnreadMsgUtils.show(m, 0);
        assertEquals("", m.getText().toString());
        assertEquals((int) (5 * d), m.getLayoutParams().width);
        assertEquals(0xFFF23030, edgeColour(m));
        UnreadMsgUtils.show(m, 7);
        assertEquals("7", m.getText().toString());
        assertEquals((int) (18 * d), m.getLayoutParams().width);
        // Counts above 99 are shown as the capped text 99+.
        UnreadMsgUtils.show(m, 120);
        assertEquals("99+", m.getText().toString());
        // setSize takes pixels directly, so the height becomes exactly 30.
        UnreadMsgUtils.setSize(m, 30);
        assertEquals(30, m.getLayoutParams().height);
    }

    @Test
    public void toastUtilReusesOneToast() {
        // ToastUtil keeps one Toast, so the second call changes the text of the first and creates
        // no new toast, which assertSame checks.
        ToastUtil.showToast(app, "一");
        Toast first = ShadowToast.getLatestToast();
        ToastUtil.showToast(app, "二");
        assertSame(first, ShadowToast.getLatestToast());
        assertEquals("二", TestSupport.toast());
    }
}
