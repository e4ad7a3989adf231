/*
 * Covers application start-up, the splash agreement dialog and routing, login, and the first
 * profession choice. setUp starts StandInServer and grants the runtime permissions before any
 * activity runs. Each test then drives one activity, reads stored values through SpUtils and
 * checks the next activity from the shadow application's started intents. The splash tests depend
 * on the agree flag and the stored login: without them the dialog tagged PRO appears, and with
 * them the splash finishes straight to VHomeActivity.
 */
package com.bellanix.sh;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v4.app.DialogFragment;

import android.widget.EditText;
import android.widget.ListView;

import com.bellanix.sh.ui.activity.LoginActivity;
import com.bellanix.sh.ui.activity.ProfessionActivity;
import com.bellanix.sh.utils.Navigation;
import com.bellanix.sh.utils.SpUtils;
import com.bellanix.sh.v2.VHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestSupport.server();
        // Granting these before any activity starts keeps the flows free of permission prompts.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.REQUEST_INSTALL_PACKAGES, Manifest.permission.CAMERA);
    }

    @Test
    public void appSetsUpPushWeChatShareAndDownloads() {
        assertTrue(app instanceof App);
        // A non-empty device_token shows a token was stored during application start-up.
        assertFalse(SpUtils.getString(app, "device_token", "").isEmpty());
        assertNotNull(App.iwxapi);
        assertNotNull(App.appConfig);
        assertNotNull(App.downloadManager);
        assertNotNull(App.webServerManager);
    }

    @Test
    public void firstRunShowsAgreementThenOpensLogin() {
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = c.get();
        // The agreement arrives as a DialogFragment tagged PRO, and its AlertDialog's positive
        // button accepts it.
        TestSupport.waitFor(() -> splash.getSupportFragmentManager().findFragmentByTag("PRO") != null);
        AlertDialog dialog = (AlertDialog) ((DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("PRO")).getDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Advancing 1500 ms of looper time lets delayed routing run; with no stored login it must
        // lead to LoginActivity.
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(SpUtils.getBoolean(app, "agree", false));
        assertTrue(TestSupport.opened(LoginActivity.class));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void storedAgreementAndLoginGoStraightHome() {
        SpUtils.put(app, "agree", true);
        TestSupport.login("u1", "护理学");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.waitFor(() -> splash.isFinishing());
        // With agreement already stored, the PRO dialog is never added.
        assertNull(splash.getSupportFragmentManager().findFragmentByTag("PRO"));
        assertTrue(TestSupport.opened(VHomeActivity.class));
    }

    @Test
    public void splashLeftBeforeItsImageAnswerGoesNowhere() throws InterruptedException {
        SpUtils.put(app, "agree", true);
        TestSupport.login("u1", "护理学");
        List<Throwable> errors = new ArrayList<>();
        // Collecting RxJava's global errors catches any undeliverable error from a request whose
        // subscriber went away with the splash; reset comes before the assertion so other tests
        // are unaffected.
        RxJavaPlugins.setErrorHandler(errors::add);
        // create then destroy, without start, ends the splash before its image request can answer.
        Robolectric.buildActivity(SplashActivity.class).create().destroy();
        // The real sleep lets the background reply arrive, and the looper time then runs anything
        // it posted.
        Thread.sleep(1000);
        shadowOf(app.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RxJavaPlugins.reset();
        // Comparing toString output prints every collected error when this fails.
        assertEquals("[]", errors.toString());
        assertNull(TestSupport.started());
    }

    /**
     * Builds a fresh LoginActivity, fills both fields and presses the button; the caller waits for
     * the asynchronous result.
     */
    private LoginActivity login(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void loginStoresTheUserThenAsksForTheProfession() {
        LoginActivity login = login("13800000001", "123456");
        // Success stores the user id, phone and a nickname, finishes the activity and opens
        // ProfessionActivity.
        TestSupport.waitFor(login::isFinishing);
        assertEquals("u1", SpUtils.getString(app, "user_id", ""));
        assertEquals("13800000001", SpUtils.getString(app, "phone", ""));
        assertFalse(SpUtils.getString(app, "user_nice", "").isEmpty());
        assertTrue(TestSupport.opened(ProfessionActivity.class));
    }

    @Test
    public void refusedOrEmptyLoginStaysWithAMessage() {
        LoginActivity login = login("13800000001", "wrong");
        TestSupport.waitFor(() -> "密码错误".equals(TestSupport.toast()));
        assertFalse(login.isFinishing());
        assertEquals("", SpUtils.getString(app, "user_id", ""));
        // The refusal text is kept, so the empty-phone attempt must produce a different toast, and
        // neither attempt starts an activity.
        String refused = TestSupport.toast();
        login("", "123456");
        assertNotEquals(refused, TestSupport.toast());
        assertNull(TestSupport.started());
    }

    @Test
    public void pickingAProfessionStoresItAndGoesHomeTheFirstTime() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The true flag marks the first-time choice; its started intent builds ProfessionActivity
        // with the same extras.
        Navigation.getInstance().startProfessionActivity(login, true);
        ProfessionActivity pro = Robolectric.buildActivity(ProfessionActivity.class, TestSupport.started()).setup().get();
        ListView list = pro.findViewById(R.id.lv_list);
        // Clicking row 2 must store 护理学 as pro, open the home screen and finish.
        shadowOf(list).performItemClick(2);
        assertEquals("护理学", SpUtils.getString(app, "pro", ""));
        assertTrue(TestSupport.opened(VHomeActivity.class));
        assertTrue(pro.isFinishing());
    }
}
