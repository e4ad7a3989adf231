/*
 * Tests the home screen's user tab and a few simple titled screens. open builds VHomeActivity,
 * selects the user tab, keeps the VUserFragment's view in tab and clears started intents. resumeAs
 * then changes the stored user id and pauses and resumes, so the tab reloads the profile from the
 * server. tap clicks a view and returns the simple name of the started activity, keeping the
 * intent in opened for extra checks. Other tests build the protocol, payment result and titled
 * screens directly and check their text, images and back buttons.
 */
package com.bellanix.sh;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.bellanix.sh.ui.activity.*;
import com.bellanix.sh.utils.SpUtils;
import com.bellanix.sh.v2.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserTabTest {
    /**
     * The config preferences file is read directly to check values the tab stores.
     */
    private final SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("config", 0);
    private ActivityController<VHomeActivity> home;
    private View tab;
    private Intent opened;

    private void open() {
        TestSupport.server();
        home = Robolectric.buildActivity(VHomeActivity.class).setup();
        home.get().findViewById(R.id.rb_home_user).performClick();
        for (Fragment f : home.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof VUserFragment) tab = f.getView();
        }
        // Intents started while the home screen set up are dropped, so tap sees only its own.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    private void resumeAs(String userId, String shown) {
        SpUtils.put(home.get(), "user_id", userId);
        // Pausing and resuming is what makes the tab fetch the user again; the wait ends once the
        // header starts with the expected text.
        home.pause().resume();
        TestSupport.waitFor(() -> TestSupport.text(tab).startsWith(shown));
    }

    private static int image(View v) {
        // Returns the resource id the drawable was created from, telling the default user icon
        // apart from a loaded avatar.
        return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
    }

    private String tap(int id) {
        tab.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        opened = TestSupport.started();
        // Strips everything up to the last dot, for example com.bellanix.sh.v2.VHomeActivity
        // becomes VHomeActivity.
        return opened == null ? null : opened.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    @Test
    public void headerFollowsTheServersUser() {
        open();
        // The logged-out header; resuming as an unknown user must bring it back.
        String out = "登录/注册|立即登录,解锁更多使用功能|";
        assertTrue(TestSupport.text(tab).startsWith(out));
        assertEquals(R.mipmap.user, image(tab.findViewById(R.id.iv_user_iconv)));
        resumeAs("u1", "张医生|欢迎您|");
        // For u1 the shop row appears, with userrole 1 and is_doctor 1 stored.
        assertTrue(TestSupport.text(tab).contains("|店铺信息|"));
        assertEquals(1, sp.getInt("userrole", -1));
        assertEquals("[1, 13800000001, 张医生]", "[" + sp.getString("is_doctor", "") + ", " + sp.getString("phone", "") + ", " + sp.getString("user_nice", "") + "]");
        TestSupport.waitFor(() -> image(tab.findViewById(R.id.iv_user_iconv)) != R.mipmap.user);
        // u2 loses the shop row and stores is_doctor 0.
        resumeAs("u2", "李护士|");
        TestSupport.waitFor(() -> !TestSupport.text(tab).contains("店铺信息"));
        assertEquals("0", sp.getString("is_doctor", ""));
        // An unknown id brings a toast and the default avatar; user id and phone are cleared and
        // the nickname falls back to 游客.
        resumeAs("nobody", out);
        assertEquals("用户不存在,请重新登录", TestSupport.toast());
        assertEquals(R.mipmap.user, image(tab.findViewById(R.id.iv_user_iconv)));
        assertEquals("[, , 游客]", "[" + sp.getString("user_id", null) + ", " + sp.getString("phone", null) + ", " + sp.getString("user_nice", null) + "]");
    }

    @Test
    public void nameAvatarMessagesAndSettingsOpenTheirScreens() {
        open();
        // The first pass runs logged out, so name and avatar open LoginActivity; u1 is then stored
        // with no resume, so the second pass expecting UserInfoActivity shows the click reads the
        // id itself.
        for (String screen : new String[]{"LoginActivity", "UserInfoActivity"}) {
            assertEquals(screen, tap(R.id.tv_user_login));
            assertEquals(screen, tap(R.id.iv_user_iconv));
            assertEquals("MsgActivity", tap(R.id.iv_user_msg));
            assertEquals("SettingActivity", tap(R.id.ivuser_set_v));
            SpUtils.put(home.get(), "user_id", "u1");
        }
    }

    @Test
    public void entriesNeedLoginThenOpenTheirScreens() {
        int[] ids = {R.id.tv_user_dfk, R.id.tv_user_norevice, R.id.tv_user_myorder, R.id.tv_user_nofree, R.id.tv_user_fb,
                R.id.tv_class_course_user, R.id.tv_history_user, R.id.tv_revice_addressv, R.id.iv_user_dr_add,
                R.id.iv_user_health_add, R.id.iv_user_shop_add, R.id.user_shop_info, R.id.iv_user_shop_manager,
                R.id.iv_user_shop_discount, R.id.iv_user_shop_income};
        // Aligned by index with ids; null means the entry starts nothing even when logged in, and
        // other names gain the Activity suffix.
        String[] screens = {"AllOrder", "AllOrder", "AllOrder", null, "MyPublish", "MyCourse", "History", "AddressManager",
                "DocCheck", "UserHealth", "OpenShop", "ShopInfo", "ShopManager", "DiscountManager", "OrderManager"};
        open();
        for (int id : ids) {
            // Resetting before each tap ensures the asserted prompt came from this entry.
            ShadowToast.reset();
            assertNull(tap(id));
            assertEquals("请登录", TestSupport.toast());
        }
        resumeAs("u1", "张医生|");
        TestSupport.waitFor(() -> TestSupport.text(tab).contains("店铺信息"));
        for (int i = 0; i < ids.length; i++) {
            assertEquals(screens[i] == null ? null : screens[i] + "Activity", tap(ids[i]));
            // The first three entries open AllOrderActivity with type 1, 3 and 0.
            if (i < 3) assertEquals(new int[]{1, 3, 0}[i], opened.getIntExtra("type", -1));
        }
    }

    @Test
    public void protocolShowsTheAgreementAndBackFinishes() {
        ProtocolActivity a = Robolectric.setupActivity(ProtocolActivity.class);
        // The body must start with the title and then the protocol string resource.
        assertTrue(TestSupport.text(a).startsWith("用户协议|" + a.getString(R.string.protocol)));
        a.findViewById(R.id.iv_title_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void payStateShowsSuccessOrFailureAndTapFinishes() {
        // State 1 must show the success image and 0 the failure image, and a tap on the state text
        // finishes.
        for (String state : new String[]{"1", "0"}) {
            Activity a = Robolectric.buildActivity(PayStateActivity.class, PayStateActivity.createIntent(RuntimeEnvironment.getApplication(), state)).setup().get();
            assertEquals(state.equals("1") ? R.mipmap.paysuccess : R.mipmap.payfaild, image(a.findViewById(R.id.iv_pay_success)));
            a.findViewById(R.id.tv_pay_state).performClick();
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void titledScreensShowTheirBodyAndFinishOnBack() {
        Object[] screens = {MsgActivity.class, "消息|", AllOrderActivity.class, "全部订单|待收货|", MoreCourseActivity.class, "更多课程|护理学|",
                CoursePayActivity.class, "课程支付|外科护理\n¥99.00|微信支付|"};
        // One intent carrying all four extras serves every screen, for example type 3 for the
        // order list and course and money for payment.
        Intent extras = new Intent().putExtra("type", 3).putExtra("pro", "护理学").putExtra("course", "外科护理").putExtra("money", "99.00");
        for (int i = 0; i < screens.length; i += 2) {
            // Classes and expected text alternate in one array, so the loop steps by two.
            Activity a = Robolectric.buildActivity((Class<? extends Activity>) screens[i], extras).setup().get();
            assertTrue(TestSupport.text(a).startsWith((String) screens[i + 1]));
            a.findViewById(R.id.iv_title_back).performClick();
            assertTrue(a.isFinishing());
        }
    }
}
