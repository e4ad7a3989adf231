/*
 * Shows the user tab. On each resume it reads the stored user id, shows a login prompt when the id
 * is empty, and otherwise asks the presenter for the user's profile. The presenter answers through
 * onStateSuccess, which stores role, doctor flag, phone and nickname in shared preferences and
 * fills the header, or through onStateFailed, which wipes the stored login and resets the header.
 * Clicks arrive through the two OnClick handlers: every entry in userClick needs a stored user id,
 * while loginClick uses it to choose between login and profile.
 */
package com.bellanix.sh.v2;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.weltavia.olibs.utils.ToastUtil;
import com.bellanix.sh.R;
import com.bellanix.sh.base.XFragment;
import com.bellanix.sh.model.UserInfoModel;
import com.bellanix.sh.ui.activity.AddressManagerActivity;
import com.bellanix.sh.ui.activity.OrderManagerActivity;
import com.bellanix.sh.ui.activity.UserInfoActivity;
import com.bellanix.sh.ui.activity.askdoc.DocCheckActivity;
import com.bellanix.sh.ui.activity.shop.DiscountManagerActivity;
import com.bellanix.sh.ui.activity.shop.OpenShopActivity;
import com.bellanix.sh.ui.activity.shop.ShopInfoActivity;
import com.bellanix.sh.ui.activity.shop.ShopManagerActivity;
import com.bellanix.sh.ui.activity.usermodule.HistoryActivity;
import com.bellanix.sh.ui.presenter.UserStatePresenter;
import com.bellanix.sh.ui.view.IUserStateView;
import com.bellanix.sh.utils.Navigation;
import com.bellanix.sh.utils.SpUtils;
import com.bellanix.sh.v2.ui.MyPublishActivity;
import com.bellanix.sh.v2.ui.UserHealthActivity;
import com.bellanix.sh.v2.ui.set.SettingActivity;

public class VUserFragment extends XFragment<UserStatePresenter> implements IUserStateView {
    private static final String TAG = "VUserFragment";

    /**
     * Header name text, set to the login/register prompt when no user id is stored and to the
     * nickname otherwise.
     */
    @BindView(R.id.tv_user_login)
    TextView useName;
    @BindView(R.id.tv_user_temp)
    TextView temp;
    @BindView(R.id.iv_user_iconv)
    ImageView icon;

    @BindView(R.id.tv_user_dfk_count)
    TextView dfkCount;//待付款
    @BindView(R.id.tv_user_dsh_count)
    TextView dshCount;//待收货
    @BindView(R.id.tv_user_dsy_count)
    TextView dsyCount;//待使用

    /**
     * Shop entry area, hidden when userrole is 0 or after a failed profile load.
     */
    @BindView(R.id.ll_user_shop)
    LinearLayout userShop;
    @BindView(R.id.iv_user_shop_huodong)
    TextView shopHd;
    @BindView(R.id.iv_user_shop_shouhou)
    TextView shopSh;

    /**
     * Copy of the stored user id, refreshed on every resume; the empty string means logged out.
     */
    private String user_id;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
    }

    /**
     * Runs on every return to this tab, so the header follows logins and logouts made on other
     * screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The empty default is the logged-out marker checked right below.
        user_id = SpUtils.getString(getActivity(), "user_id", "");
        Log.e(TAG, "onResume: "+user_id );
        if (user_id.equals("")) {
            useName.setText("登录/注册");
            temp.setText("立即登录,解锁更多使用功能");
            icon.setImageResource(R.mipmap.user);
        } else {
            // Profile request; its answer updates the name, avatar and shop entry in
            // onStateSuccess or onStateFailed.
            mPresenter.getUserInitInfo(user_id);
            temp.setText("欢迎您");
        }
        if (user_id != null && !user_id.equals("")) {
            mPresenter.getUserInitInfo(user_id);
        }
    }

    @Override
    public void initListener() {
        super.initListener();

    }


    /**
     * Reads the login state fresh from preferences on each click rather than using user_id, so it
     * reflects changes since the last resume, such as a logout done by onStateFailed.
     */
    @OnClick({R.id.tv_user_login, R.id.iv_user_iconv, R.id.iv_user_msg, R.id.ivuser_set_v})
    void loginClick(View view) {
        switch (view.getId()) {
            case R.id.tv_user_login:
            case R.id.iv_user_iconv:
                if (SpUtils.getString(getActivity(), "user_id", "").equals("")) {
                    Navigation.getInstance().startLoginActivity(getActivity());
                } else {
                    toClass(getActivity(), UserInfoActivity.class);
                }
                break;
            // The message and settings entries open without any login check.
            case R.id.iv_user_msg:
                Navigation.getInstance().startMsgActivity(getActivity());
                break;
            case R.id.ivuser_set_v:
                toClass(getActivity(), SettingActivity.class);
                break;
        }
    }

    /**
     * Every id listed here needs a stored user id; without one, only a toast asking the user to
     * log in is shown and nothing opens.
     */
    @OnClick({R.id.tv_user_dfk, R.id.tv_user_nofree, R.id.tv_user_norevice, R.id.tv_user_myorder, R.id.tv_history_user,
            R.id.iv_user_shop_manager, R.id.iv_user_shop_discount, R.id.iv_user_shop_income,
            R.id.tv_revice_addressv, R.id.tv_user_fb, R.id.tv_class_course_user, R.id.iv_user_shop_add,
            R.id.iv_user_dr_add, R.id.iv_user_health_add, R.id.user_shop_info})
    void userClick(View v) {
        if (SpUtils.getString(getContext(), "user_id", "").equals("")) {
            Toast.makeText(getContext(), "请登录", Toast.LENGTH_SHORT).show();
        } else {
            switch (v.getId()) {
                case R.id.tv_user_dfk://待付款
                    // The order list is opened with value 1 for the pending-payment entry; the
                    // entries below pass 3 for pending receipt and 0 for all orders.
                    Navigation.getInstance().startAllOrderActivity(getActivity(), 1);
                    break;
                case R.id.tv_user_norevice://待收货
                    Navigation.getInstance().startAllOrderActivity(getActivity(), 3);
                    break;
                case R.id.tv_user_nofree:
                    break;
                case R.id.tv_user_myorder://全部订单
                    Navigation.getInstance().startAllOrderActivity(getActivity(), 0);
                    break;
                case R.id.tv_user_fb://我的发布
                    toClass(getActivity(), MyPublishActivity.class);
                    break;
                case R.id.tv_class_course_user://我的课程
                    Navigation.getInstance().startMyCourseActivity(getActivity(), 1);
                    break;
                case R.id.tv_history_user:
                    toClass(getActivity(), HistoryActivity.class);
                    break;
                case R.id.tv_revice_addressv:
                    toClass(getActivity(), AddressManagerActivity.class);
                    break;
                case R.id.iv_user_shop_manager://店铺管理
                    toClass(getActivity(), ShopManagerActivity.class);
                    break;
                case R.id.iv_user_shop_discount://优惠券管理
                    toClass(getActivity(), DiscountManagerActivity.class);
                    break;
                case R.id.iv_user_shop_income://订单管理
                    toClass(getActivity(), OrderManagerActivity.class);
                    break;
                case R.id.iv_user_shop_add://开店
                    toClass(getActivity(), OpenShopActivity.class);
                    break;
                case R.id.iv_user_dr_add://医生认证
                    toClass(getContext(), DocCheckActivity.class);
                    break;
                case R.id.iv_user_health_add://健康管理
                    toClass(getContext(), UserHealthActivity.class);
                    break;
                case R.id.user_shop_info://用户店铺信息
                    toClass(getActivity(), ShopInfoActivity.class);
                    break;
            }
        }

    }


    @Override
    protected int getContentViewId() {
        return R.layout.user_fragment_v;
    }

    @Override
    protected UserStatePresenter createPresenter() {
        return new UserStatePresenter(this);
    }


    @Override
    protected void attachView() {
    }

    /**
     * Hands the profile payload to state, which both stores and displays it.
     */
    @Override
    public void onStateSuccess(UserInfoModel model) {
        state(model.getData());
    }

    /**
     * Treats any failure as a logout: it clears the stored phone and user id and sets the guest
     * nickname, so the next resume and every gated click see a logged-out user. The user_id field
     * keeps its old value until the next onResume.
     */
    @Override
    public void onStateFailed(String err) {
        ToastUtil.showToast(getContext(), err);
        SpUtils.put(getActivity(), "phone", "");
        SpUtils.put(getActivity(), "user_id", "");
        SpUtils.put(getActivity(), "user_nice", "游客");
        userShop.setVisibility(View.GONE);
        useName.setText("登录/注册");
        temp.setText("立即登录,解锁更多使用功能");
        icon.setImageResource(R.mipmap.user);
    }


    /**
     * Persists role, doctor flag and phone first, then sets the shop visibility and header from
     * the same payload.
     */
    private void state(UserInfoModel.DataBean data) {
        //userrole 为0时不显示店铺入口
        SpUtils.put(getActivity(), "userrole", data.getUserrole());
        // Concatenating with an empty string stores the flag as text, so a value of 1 is saved as
        // "1".
        SpUtils.put(getActivity(), "is_doctor", data.getIsdoctor() + "");
        SpUtils.put(getActivity(), "phone", data.getMobile());
        // Any role other than 0 shows the shop entry; a role of 2, for example, makes it visible.
        if (data.getUserrole() == 0) {
            userShop.setVisibility(View.GONE);
        } else {
            userShop.setVisibility(View.VISIBLE);
        }
        // An empty id in the payload is handled like a guest: login prompt and guest nickname,
        // with the avatar left unchanged.
        if (data.getId().equals("")) {
            useName.setText("登录/注册");
            SpUtils.put(getActivity(), "user_nice", "游客");
        } else {
            useName.setText(data.getNickname());
            SpUtils.put(getActivity(), "user_nice", data.getNickname());
            // Crops the avatar to a circle and shows the default user icon while loading and when
            // loading fails.
            RequestOptions options = new RequestOptions().circleCrop().error(R.mipmap.user).placeholder(R.mipmap.user);
            Glide.with(this)
                    .load(data.getHeadimg())
                    .apply(options)
                    .into(icon);
        }

    }
}
