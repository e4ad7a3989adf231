/*
 * Robolectric tests of the home activity with user u2 and profession 护理学 stored: bottom tabs and
 * bar colours, the EventBus page switch, the update dialog, the server popup, double back to exit,
 * and a playlist download through the foreground service. open registers the test on EventBus,
 * builds the activity and waits for the CustomDialog popup; tearDown unregisters and tears the
 * activity down through c, so each test must call open first.
 */
package com.bellanix.sh;

import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.widget.RadioButton;

import com.bellanix.sh.download.DownloadForegroundService;
import com.bellanix.sh.download.entity.AddNewDownloadTaskEvent;
import com.bellanix.sh.download.entity.DownloadTask;
import com.bellanix.sh.model.bean.HomePagerBean;
import com.bellanix.sh.model.bean.PlayerPauseBean;
import com.bellanix.sh.ui.activity.WebUrlActivity;
import com.bellanix.sh.v2.VHomeActivity;
import com.bellanix.sh.widget.CustomDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * isPause value of each PlayerPauseBean received, in order.
     */
    private final List<Boolean> pauses = new ArrayList<>();
    private ActivityController<VHomeActivity> c;
    private VHomeActivity home;

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.login("u2", "护理学");
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        c.pause().stop().destroy();
    }

    @Subscribe
    public void onPause(PlayerPauseBean bean) {
        pauses.add(bean.isPause());
    }

    /** Opens the home screen and waits for the server's popup. */
    private CustomDialog open() {
        EventBus.getDefault().register(this);
        c = Robolectric.buildActivity(VHomeActivity.class).setup();
        home = c.get();
        TestSupport.waitFor(() -> popup() != null);
        return popup();
    }

    private CustomDialog popup() {
        // Searches the dialogs shown so far for a CustomDialog; null while none has appeared.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof CustomDialog) return (CustomDialog) d;
        return null;
    }

    /**
     * Clicks a bottom tab and checks that it is checked, that the pager is on page and that the
     * bar background is colour bar.
     */
    private void tap(int id, int page, int bar) {
        home.findViewById(id).performClick();
        assertTrue(((RadioButton) home.findViewById(id)).isChecked());
        assertEquals(page, ((ViewPager) home.findViewById(R.id.v_vp)).getCurrentItem());
        assertEquals(bar, ((ColorDrawable) home.findViewById(R.id.iv_group).getBackground()).getColor());
        // The college tab's text colour is the bar colour inverted with full alpha: a white bar
        // gives 0xFF000000 and a black bar 0xFFFFFFFF.
        assertEquals(~bar | 0xff000000, ((RadioButton) home.findViewById(R.id.rb_college)).getCurrentTextColor());
    }

    @Test
    public void tabsMoveThePagerWithTheirBarColoursAndHomePagerBeanChecksTheButton() {
        open();
        assertEquals(0, ((ViewPager) home.findViewById(R.id.v_vp)).getCurrentItem());
        // Tabs map to pages rb_home_dr 1, rb_home 2 and rb_home_user 3; only page 2 has a black
        // bar.
        tap(R.id.rb_home_dr, 1, Color.WHITE);
        tap(R.id.rb_home, 2, Color.BLACK);
        tap(R.id.rb_home_user, 3, Color.WHITE);
        // One PlayerPauseBean per tab change, with isPause false only for the move to page 2.
        assertEquals("[true, false, true]", pauses.toString());
        // A HomePagerBean moves the pager and also checks the matching button.
        EventBus.getDefault().post(new HomePagerBean(0));
        assertEquals(0, ((ViewPager) home.findViewById(R.id.v_vp)).getCurrentItem());
        EventBus.getDefault().post(new HomePagerBean(1));
        assertTrue(((RadioButton) home.findViewById(R.id.rb_home_dr)).isChecked());
    }

    @Test
    public void newerVersionShowsUpdateDialogWhoseButtonOpensTheUrl() {
        open();
        // With the package's version code left unchanged, the server's release counts as newer and
        // an UPDATE dialog fragment appears.
        TestSupport.waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("UPDATE") != null);
        AlertDialog d = (AlertDialog) ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("UPDATE")).getDialog();
        String text = TestSupport.text(d.getWindow().getDecorView());
        assertTrue(text, text.contains("1.1.0") && text.contains("修复已知问题"));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent view = TestSupport.started();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The positive button views the apk URL through ACTION_VIEW.
        assertTrue(view.getDataString().endsWith("/media/app-1.1.0.apk"));
    }

    @Test
    public void upToDateAppGetsNoUpdateDialog() {
        // With version code 2 the server's release no longer counts as newer.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        open();
        int[] n = {0};
        // The condition turns true only on the 51st poll, giving the update check time to run
        // before its absence is asserted.
        TestSupport.waitFor(() -> ++n[0] > 50);
        assertNull(home.getSupportFragmentManager().findFragmentByTag("UPDATE"));
    }

    @Test
    public void popupImageOpensItsLinkAndCloseDismisses() {
        CustomDialog d = open();
        // Tapping the image dismisses the popup and opens its link in WebUrlActivity.
        d.findViewById(R.id.iv_img).performClick();
        assertFalse(d.isShowing());
        Intent web = TestSupport.started();
        assertEquals(WebUrlActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("/media/activity.html"));
        // Shown again so the close button is tested separately.
        d.show();
        d.findViewById(R.id.iv_close).performClick();
        assertFalse(d.isShowing());
    }

    @Test
    public void secondBackWithinTwoSecondsFinishes() {
        open();
        home.onBackPressed();
        // The first back press only shows the exit hint and leaves the activity running.
        assertEquals("再次点击,退出应用", TestSupport.toast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void downloadEventSavesPlaylistAndSegmentsWhileTheServiceRuns() throws Exception {
        open();
        EventBus.getDefault().post(new AddNewDownloadTaskEvent(app.getString(R.string.base_url) + "hls/s6.m3u8", "术前评估", "1500000"));
        Intent[] stopped = {null};
        // Waiting for the service to stop means the download has finished before any file is read.
        TestSupport.waitFor(() -> (stopped[0] = shadowOf(app).getNextStoppedService()) != null);
        DownloadTask task = App.downloadManager.getTasks().get(0);
        assertEquals(DownloadTask.FINISHED, task.getState());
        File dir = App.downloadManager.getTaskDir(task);
        String list = new String(Files.readAllBytes(new File(dir, "index.m3u8").toPath()), "UTF-8");
        // Segments are stored under their index and name, e.g. 0_s6-0.ts, and the local playlist
        // refers to them by those names.
        assertTrue(list, list.contains("\n0_s6-0.ts\n") && list.contains("\n1_s6-1.ts\n"));
        // 0x47 is the MPEG-TS sync byte at the start of a transport packet.
        assertEquals(0x47, Files.readAllBytes(new File(dir, "1_s6-1.ts").toPath())[0]);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DownloadForegroundService.class.getName(), started.getComponent().getClassName());
        // Rebuilding the service from its start intent checks that it runs in the foreground with
        // a notification.
        Service service = Robolectric.buildService(DownloadForegroundService.class, started).create().startCommand(0, 1).get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
    }
}
