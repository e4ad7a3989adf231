/*
 * Logs in with phone and password and then routes the user onward. login trims only the phone and
 * rejects empty input with a toast, then calls the login API. On status 0 it saves user_id, phone
 * and user_nice in SpUtils. It then opens the profession picker if no pro is stored yet, or
 * VHomeActivity if one is, and finishes itself either way.
 */
package com.bellanix.sh.ui.activity;

import android.content.Intent;
import android.widget.EditText;

import com.bellanix.sh.R;
import com.bellanix.sh.base.BasePresenter;
import com.bellanix.sh.base.XActivity;
import com.bellanix.sh.http.ApiCallback;
import com.bellanix.sh.model.UserInfoModel;
import com.bellanix.sh.utils.Navigation;
import com.bellanix.sh.utils.SpUtils;
import com.bellanix.sh.utils.StringUtils;
import com.bellanix.sh.v2.VHomeActivity;

public class LoginActivity extends XActivity {
    private EditText phone;
    private EditText password;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected BasePresenter createPresenter() {
        // There is no presenter; the request runs through the activity's own addSubscription.
        return null;
    }

    @Override
    protected void initView() {
        phone = findViewById(R.id.et_login_phone);
        password = findViewById(R.id.et_login_password);
        findViewById(R.id.btn_login).setOnClickListener(v -> login());
    }

    private void login() {
        String p = phone.getText().toString().trim();
        // The password is not trimmed, so spaces are sent exactly as typed.
        String pwd = password.getText().toString();
        if (StringUtils.isEmpty(p) || StringUtils.isEmpty(pwd)) {
            toastShow("请输入手机号和密码");
            return;
        }
        addSubscription(apiStores().login(p, pwd), new ApiCallback<UserInfoModel>() {
            @Override
            public void onSuccess(UserInfoModel model) {
                if (!model.getStatus().equals("0")) {
                    toastShow(model.getMessage());
                    return;
                }
                UserInfoModel.DataBean data = model.getData();
                // These keys must be written before leaving this screen, since other screens read
                // user_id for course, pay and chapter requests.
                SpUtils.put(mActivity, "user_id", data.getId());
                SpUtils.put(mActivity, "phone", data.getMobile());
                SpUtils.put(mActivity, "user_nice", data.getNickname());
                // An empty stored pro means no profession has been chosen yet, so the picker opens
                // instead of the home screen.
                if (SpUtils.getString(mActivity, "pro", "").equals("")) {
                    Navigation.getInstance().startProfessionActivity(mActivity, true);
                } else {
                    // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing
                    // VHomeActivity in the task rather than stacking on top of them.
                    startActivity(new Intent(mActivity, VHomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }
                // Finishing in both branches keeps the login screen off the back stack.
                finish();
            }

            @Override
            public void onFailure(String msg) {
                toastShow(msg);
            }
        });
    }
}
