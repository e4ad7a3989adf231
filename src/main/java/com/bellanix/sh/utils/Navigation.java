/*
 * Collects the app's screen launches behind one shared instance. Most methods build an explicit
 * Intent for the target Activity, attach the extras that screen needs, and start it from the given
 * Context. The DRM course and short-play screens instead build their Intents through their own
 * createIntent factories. A target finds an extra only under the same key string, so a renamed key
 * here needs the same change on the reading side.
 */
package com.bellanix.sh.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bellanix.sh.model.BKDModel;
import com.bellanix.sh.ui.activity.AllOrderActivity;
import com.bellanix.sh.ui.activity.CoursePayActivity;
import com.bellanix.sh.ui.activity.ExamSiteActivity;
import com.bellanix.sh.ui.activity.LoginActivity;
import com.bellanix.sh.ui.activity.MoreCourseActivity;
import com.bellanix.sh.ui.activity.MsgActivity;
import com.bellanix.sh.ui.activity.PlayerActivity;
import com.bellanix.sh.ui.activity.ProfessionActivity;
import com.bellanix.sh.ui.activity.WebUrlActivity;
import com.bellanix.sh.ui.activity.college.MyCourseActivity;
import com.bellanix.sh.v2.DrmCourseActivity;
import com.bellanix.sh.v4.ShortPlayActivity;

public class Navigation {
    /**
     * Created eagerly and kept for the life of the process. The class has no other fields, so
     * every caller shares it without any setup.
     */
    private static final Navigation INSTANCE = new Navigation();

    public static Navigation getInstance() {
        return INSTANCE;
    }

    /**
     * Used by the launches that carry no extras. The raw Class parameter accepts any class at
     * compile time.
     */
    private static void go(Context context, Class cls) {
        context.startActivity(new Intent(context, cls));
    }

    /**
     * This is the only launcher typed to Activity. The flag is stored as a boolean extra under the
     * key first.
     */
    public void startProfessionActivity(Activity activity, boolean first) {
        activity.startActivity(new Intent(activity, ProfessionActivity.class).putExtra("first", first));
    }

    /**
     * The url is forwarded unchanged as a String extra; nothing here checks its form.
     */
    public void startOutWebActivity(Context context, String url) {
        context.startActivity(new Intent(context, WebUrlActivity.class).putExtra("url", url));
    }

    public void startMoreCourseActivity(Context context, String pro) {
        context.startActivity(new Intent(context, MoreCourseActivity.class).putExtra("pro", pro));
    }

    public void startExamSiteActivity(Context context) {
        go(context, ExamSiteActivity.class);
    }

    /**
     * All five values are String extras. A null argument is stored as null and reads back as null.
     */
    public void startPlayerActivity(Context context, String videoId, String logos, String mobile, String shareName, String shareImg) {
        context.startActivity(new Intent(context, PlayerActivity.class).putExtra("videoId", videoId).putExtra("logos", logos)
                .putExtra("mobile", mobile).putExtra("shareName", shareName).putExtra("shareImg", shareImg));
    }

    public void startLoginActivity(Context context) {
        go(context, LoginActivity.class);
    }

    public void startMsgActivity(Context context) {
        go(context, MsgActivity.class);
    }

    /**
     * type is stored as an int extra. Reading it with getStringExtra would return null, so the
     * target has to read it as an int.
     */
    public void startAllOrderActivity(Context context, int type) {
        context.startActivity(new Intent(context, AllOrderActivity.class).putExtra("type", type));
    }

    public void startMyCourseActivity(Context context, int type) {
        context.startActivity(new Intent(context, MyCourseActivity.class).putExtra("type", type));
    }

    public void startDrmCoursesActivity(Context context, String id, int buy, String name, String img, int position) {
        context.startActivity(DrmCourseActivity.createIntent(context, id, buy));
    }

    public void startCoursePayActivity(Context context, double price, String courseName, String money) {
        context.startActivity(new Intent(context, CoursePayActivity.class).putExtra("course", courseName).putExtra("money", money));
    }

    public void startShortPlayActivity(Context context, BKDModel.DataBean dataBean, int position) {
        context.startActivity(ShortPlayActivity.createIntent(context, dataBean, position));
    }
}
