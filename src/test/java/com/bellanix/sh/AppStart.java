/*
 * Robolectric run against the local test server that grants the app's runtime permissions, then
 * starts the app twice and prints the text of each activity reached. Each pass launches the
 * splash, accepts the dialog tagged PRO if one appears, and follows the activity the splash
 * started; when that is the login screen it logs in, picks row 2 on the next screen and shows the
 * activity that opens.
 */
package com.bellanix.sh;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** The README's start command: a new user's first and second start, printing each screen reached. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * Builds and fully sets up the activity named by the intent's component and prints its class
     * and visible text; callers use the returned activity to find views.
     */
    private static Activity show(Intent intent) {
        Activity a = Robolectric.buildActivity(classOf(intent), intent).setup().get();
        TestSupport.waitFor(() -> true);
        System.out.println("== " + a.getClass().getSimpleName() + ": " + TestSupport.text(a));
        return a;
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> classOf(Intent intent) {
        try {
            // A component naming no loadable class fails the test with an AssertionError in place
            // of the checked exception.
            return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void start() {
        TestSupport.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.REQUEST_INSTALL_PACKAGES, Manifest.permission.CAMERA);
        // Both passes run in one test, so anything the first pass stored is still present for the
        // second.
        for (int run = 1; run <= 2; run++) {
            System.out.println("#### start " + run);
            SplashActivity splash = (SplashActivity) show(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
            // The splash may finish by itself or show the PRO dialog first, so the wait accepts
            // either.
            TestSupport.waitFor(() -> splash.isFinishing() || splash.getSupportFragmentManager().findFragmentByTag("PRO") != null);
            DialogFragment pro = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("PRO");
            if (pro != null) {
                System.out.println("== dialog: " + TestSupport.text(pro.getDialog().getWindow().getDecorView()) + " -> 同意");
                ((AlertDialog) pro.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
            TestSupport.waitFor(splash::isFinishing);
            Activity next = show(TestSupport.started());
            // Only the login screen has this field, so the login branch runs only when the splash
            // led there.
            if (next.findViewById(R.id.et_login_phone) != null) {
                System.out.println("   typing 13800000001 / 123456, tapping login");
                ((EditText) next.findViewById(R.id.et_login_phone)).setText("13800000001");
                ((EditText) next.findViewById(R.id.et_login_password)).setText("123456");
                next.findViewById(R.id.btn_login).performClick();
                Activity login = next;
                TestSupport.waitFor(login::isFinishing);
                next = show(TestSupport.started());
                System.out.println("   tapping 护理学");
                // Row 2 of the list is the one printed as 护理学 above.
                shadowOf((ListView) next.findViewById(R.id.lv_list)).performItemClick(2);
                show(TestSupport.started());
            }
        }
    }
}
