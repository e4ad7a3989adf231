/*
 * Exercises the short-video feed and its full-screen pager against StandInServer. setUp fetches
 * feed pages 3, 2 and 1 through the app's Retrofit ApiStores, so every returned URL is registered
 * with ShadowMediaPlayer as a 30000 ms clip with a 500 ms preparation delay. Tests open
 * ShortPlayActivity on one item of page 1 and read play state through the RecyclerView's view
 * holders. They read server counters such as views and remaining flow over raw HTTP, since no
 * ApiStores model carries them. The scenarios cover paging and refresh, view counting, flow
 * charged on leave, pause and replay, refusal, late replies, fast paging and the course link.
 */
package com.bellanix.sh;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bellanix.sh.http.ApiClient;
import com.bellanix.sh.http.ApiStores;
import com.bellanix.sh.model.BKDModel;
import com.bellanix.sh.v2.DrmCourseActivity;
import com.bellanix.sh.v2.VHomeActivity;
import com.bellanix.sh.v4.ShortPlayActivity;
import com.weltavia.olibs.nicevideoplayer.NiceVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShortVideoTest {
    /**
     * Holds feed page 1 once setUp ends; tests pass its items and positions to ShortPlayActivity.
     */
    private List<BKDModel.DataBean> page1;

    @Before
    public void setUp() {
        TestSupport.server();
        ApiStores api = ApiClient.retrofit().create(ApiStores.class);
        // Counting down registers media for all three pages, which the player reaches by paging,
        // while the last assignment leaves page 1 in page1.
        for (int p = 3; p > 0; p--) {
            page1 = api.likeList("", p).blockingFirst().getData();
            for (BKDModel.DataBean v : page1)
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(v.getHwUrl()), new ShadowMediaPlayer.MediaInfo(30000, 500));
        }
    }

    /**
     * Logs in as the given user, where an empty id is the logged-out case. It then builds the
     * player on that item of page 1 with the item and its index in the intent, and setup() brings
     * it to resumed.
     */
    private ActivityController<ShortPlayActivity> open(String user, int position) {
        TestSupport.login(user, "护理学");
        return Robolectric.buildActivity(ShortPlayActivity.class,
                ShortPlayActivity.createIntent(App.getContext(), page1.get(position), position)).setup();
    }

    private static View item(ShortPlayActivity a, int position) {
        // Null when no holder is bound at that position, for example before layout or after
        // scrolling away, so callers can wait on it.
        RecyclerView.ViewHolder h = ((RecyclerView) a.findViewById(R.id.video_list)).findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }

    private static boolean playing(ShortPlayActivity a, int position) {
        View v = item(a, position);
        // An unbound item counts as not playing.
        return v != null && ((NiceVideoPlayer) v.findViewById(R.id.playerSurfaceView)).isPlaying();
    }

    /** What the stand-in server holds, where no ApiStores model carries it. */
    private static String http(String path, String json) {
        try {
            // With a JSON body this sends a POST, because setDoOutput switches the method;
            // otherwise it sends a GET.
            HttpURLConnection c = (HttpURLConnection) new URL(App.getContext().getString(R.string.base_url) + path).openConnection();
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                c.getOutputStream().write(json.getBytes());
            }
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // body.
            return new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        } catch (Exception e) {
            // Any IO or HTTP error becomes an AssertionError, so the calling test fails at once.
            throw new AssertionError(e);
        }
    }

    /**
     * Returns the first capture group of the first match as a long; when nothing matches, the
     * failure message is the whole text.
     */
    private static long number(String text, String regex) {
        Matcher m = Pattern.compile(regex).matcher(text);
        assertTrue(text, m.find());
        return Long.parseLong(m.group(1));
    }

    private static long flowLeft() {
        // The reply's numeric data field is taken as remaining flow; the body sends hwSize 0 and
        // watchTime 0.
        return number(http("flow/add", "{companyId:examplecorp,hwSize:0,watchTimeAll:1,watchTime:0}"), "\"data\":(\\d+)");
    }

    private static long views(String id) {
        // Finds the object with the given id on feed page 1 and reads its browseNumber; [^}]*
        // keeps the match inside that one object, and browseNumber must come after id.
        return number(http("video/like?page=1", null), "\"id\":\"" + id + "\"[^}]*\"browseNumber\":(\\d+)");
    }

    @Test
    public void homePageListsVideosAndOpensTappedOne() {
        TestSupport.login("u1", "护理学");
        VHomeActivity home = Robolectric.buildActivity(VHomeActivity.class).setup().get();
        home.findViewById(R.id.rb_home).performClick();
        RecyclerView grid = home.findViewById(R.id.rv_short_video);
        // More than three cells are needed because the fourth is tapped below.
        TestSupport.waitFor(() -> grid.getChildCount() > 3);
        assertEquals("健康小课堂第1期|37|", TestSupport.text(grid.getChildAt(0)));
        grid.getChildAt(3).performClick();
        Intent i = TestSupport.started();
        assertEquals(ShortPlayActivity.class.getName(), i.getComponent().getClassName());
        // The tapped item travels as a serialized DataBean under DATA, with its position under
        // POSITION, the same extras open() builds.
        assertEquals("v04", ((BKDModel.DataBean) i.getSerializableExtra("DATA")).getId());
        assertEquals(3, i.getIntExtra("POSITION", 0));
    }

    @Test
    public void tappedItemFirstThenPagesUntilEmptyAndRefreshStartsOver() {
        // The tapped item at position 4 must come first, and the list then holds 12 items.
        ShortPlayActivity a = open("u3", 4).get();
        RecyclerView list = a.findViewById(R.id.video_list);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 12);
        assertTrue(TestSupport.text(item(a, 0)).startsWith("健康小课堂第5期|"));
        // Each scroll to the end loads more, from 12 to 24 to 30; the third scroll leaves 30
        // because no more items arrive.
        for (int n : new int[]{24, 30, 30}) {
            list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
            TestSupport.waitFor(() -> list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && list.getAdapter().getItemCount() == n);
        }
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        View refresh = a.findViewById(R.id.refreshLayout);
        // Four touch events sharing one timestamp pull down 500 pixels, from y 100 to 600; the
        // refresh must bring the list back to 12 items.
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_UP, 600}})
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void playsCountsViewsAndChargesWatchedShareOnLeavePauseAndReplay() {
        // Baselines are read first, so later checks are relative to whatever earlier tests left on
        // the server.
        long v06 = views("v06"), v01 = views("v01"), left = flowLeft();
        ActivityController<ShortPlayActivity> c = open("u1", 5);
        ShortPlayActivity a = c.get();
        RecyclerView list = a.findViewById(R.id.video_list);
        // Opening position 5 plays v06, which must add exactly one view.
        TestSupport.waitFor(() -> playing(a, 0) && views("v06") == v06 + 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        list.scrollToPosition(1);
        TestSupport.waitFor(() -> playing(a, 1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        c.pause();
        // Ten seconds on the first video and three on the second are charged on pause as their
        // share of a size of 2000000: 2000000 * 13 / 30 = 866666 in long arithmetic.
        TestSupport.waitFor(() -> flowLeft() == left - 2000000 * 13 / 30);
        c.resume();
        // Child 1 of the player view is clicked as its play control; each replay adds one more
        // view for v01.
        View play = ((ViewGroup) item(a, 1).findViewById(R.id.playerSurfaceView)).getChildAt(1);
        play.performClick();
        TestSupport.waitFor(() -> playing(a, 1) && views("v01") == v01 + 2);
        // Thirty-one seconds run past the 30-second clip, so the item stops by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertFalse(playing(a, 1));
        play.performClick();
        TestSupport.waitFor(() -> playing(a, 1) && views("v01") == v01 + 3);
        // Scrolling away and back checks that returning to an item starts it again.
        list.scrollToPosition(0);
        TestSupport.waitFor(() -> playing(a, 0));
        list.scrollToPosition(1);
        TestSupport.waitFor(() -> playing(a, 1));
    }

    @Test
    public void screenNotInFrontWhenTheFlowAnswersStartsNothing() throws InterruptedException {
        TestSupport.login("u1", "护理学");
        ShortPlayActivity a = Robolectric.buildActivity(ShortPlayActivity.class,
                ShortPlayActivity.createIntent(App.getContext(), page1.get(0), 0)).create().start().visible().get();
        TestSupport.waitFor(() -> item(a, 0) != null);
        // The real sleep lets the background reply arrive before looper time is advanced.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(playing(a, 0));
    }

    @Test
    public void pagingQuicklyLeavesOnePlaying() {
        ShortPlayActivity a = open("u1", 0).get();
        RecyclerView list = a.findViewById(R.id.video_list);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 12);
        Set<NiceVideoPlayer> players = new HashSet<>();
        // Seven scrolls with only 30 ms of looper time each let earlier starts overlap later ones.
        // Every item's player is collected, so the count proves exactly one is left playing.
        for (int i = 1; i < 8; i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
            players.add(item(a, i).findViewById(R.id.playerSurfaceView));
        }
        TestSupport.waitFor(() -> playing(a, 7));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, players.stream().filter(NiceVideoPlayer::isPlaying).count());
    }

    @Test
    public void noFlowRefusesTheItem() {
        ShortPlayActivity a = open("u3", 2).get();
        // For u3 at position 2, the flow-used-up toast appears and nothing plays.
        TestSupport.waitFor(() -> "当前企业流量已用完,请联系管理员".equals(TestSupport.toast()));
        assertFalse(playing(a, 0));
    }

    @Test
    public void courseLinkOnlyForCourseItemsAndNeedsLogin() {
        // With no user, the course link only shows the login prompt; with u1 it opens
        // DrmCourseActivity for c1, and the link is hidden on item 1.
        ShortPlayActivity a = open("", 0).get();
        TestSupport.waitFor(() -> item(a, 0) != null);
        assertTrue(TestSupport.text(item(a, 0)).startsWith("健康小课堂第1期|家庭急救|内科学基础|"));
        item(a, 0).findViewById(R.id.tv_video_course).performClick();
        assertEquals("尚未登录，请登录后重试", TestSupport.toast());
        ShortPlayActivity b = open("u1", 0).get();
        TestSupport.waitFor(() -> item(b, 0) != null);
        item(b, 0).findViewById(R.id.tv_video_course).performClick();
        Intent i = TestSupport.started();
        assertEquals(DrmCourseActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("c1", i.getStringExtra("ID"));
        ShortPlayActivity d = open("u1", 1).get();
        TestSupport.waitFor(() -> item(d, 0) != null);
        assertEquals(View.GONE, item(d, 0).findViewById(R.id.tv_video_course).getVisibility());
    }
}
