/*
 * Shared helpers for the test classes. They start StandInServer on the port of the base_url
 * resource and store a login in preferences. They poll a condition in real and looper time
 * together, and read toasts, started intents and on-screen text. text flattens a view tree into
 * one bar-separated string, so a whole screen is compared in one assertion.
 */
package com.bellanix.sh;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellanix.sh.utils.SpUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.Supplier;

import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/** Shared test steps: the stand-in server, waiting for replies, reading screens. */
public final class TestSupport {
    public static void server() {
        try {
            // The port is taken from base_url, so the app's requests reach this server.
            StandInServer.start(Uri.parse(App.getContext().getString(R.string.base_url)).getPort());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static void login(String userId, String pro) {
        // Only these two keys are written; an empty user id stands for logged out.
        SpUtils.put(App.getContext(), "user_id", userId);
        SpUtils.put(App.getContext(), "pro", pro);
    }

    /** Lets the main looper's clock run with real time until the condition holds (replies come from the io thread). */
    public static void waitFor(Supplier<Boolean> condition) {
        // The loop runs 500 rounds, each advancing the looper 10 ms and sleeping 10 ms, which
        // gives about 5 seconds of looper time and at least 5 of real time before failing.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // The check follows the idle, so results just posted to the main thread are seen at
            // once.
            if (condition.get()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static Intent started() {
        // Each call removes and returns the next started intent, or null when none remain, so
        // repeated calls walk through starts in order.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static boolean opened(Class<? extends Activity> cls) {
        Intent intent = started();
        // One started intent is consumed even when the class does not match.
        return intent != null && cls.getName().equals(intent.getComponent().getClassName());
    }

    /** The text of every shown TextView under the view, as a user reads it. */
    public static String text(View v) {
        // A hidden or gone view adds nothing for its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return "";
        StringBuilder sb = new StringBuilder();
        // Buttons and EditTexts extend TextView, so they are included; each text ends with a bar,
        // so empty text still adds a lone bar.
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    public static String text(Activity a) {
        return text(a.getWindow().getDecorView());
    }
}
