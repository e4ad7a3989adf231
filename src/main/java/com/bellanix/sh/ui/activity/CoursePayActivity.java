/*
 * Shows the course name and price from the intent and starts a WeChat payment for them when the
 * pay button is tapped. pay sends the course, the money and the stored user_id to the backend. A
 * status other than 0 only shows the server message. Status 0 copies the returned order into a
 * PayReq and hands it to App.iwxapi. The payment result is not handled here.
 */
package com.bellanix.sh.ui.activity;

import com.bellanix.sh.App;
import com.bellanix.sh.R;
import com.bellanix.sh.base.TitleActivity;
import com.bellanix.sh.http.ApiCallback;
import com.bellanix.sh.model.PayOrderModel;
import com.bellanix.sh.utils.SpUtils;
import com.bellanix.sh.v2.PayStateActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class CoursePayActivity extends TitleActivity {
    public CoursePayActivity() {
        super("课程支付");
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_course_pay;
    }

    @Override
    protected void initView() {
        super.initView();
        String course = getIntent().getStringExtra("course");
        String money = getIntent().getStringExtra("money");
        // Example: course A with money 99 renders as two lines, A and then ¥99.
        content.setText(course + "\n¥" + money);
        findViewById(R.id.bt_course_pay).setOnClickListener(v -> pay(course, money));
    }

    /**
     * 向后台下单，再把订单交给微信支付；支付结果由 WXPayEntryActivity 收到
     */
    private void pay(String course, String money) {
        // An absent user_id is sent as the empty string.
        addSubscription(apiStores().coursePayOrder(SpUtils.getString(this, "user_id", ""), course, money), new ApiCallback<PayOrderModel>() {
            @Override
            public void onSuccess(PayOrderModel model) {
                if (!model.getStatus().equals("0")) {
                    toastShow(model.getMessage());
                    return;
                }
                // The order arrives from the backend already signed, so each field is copied into
                // the PayReq unchanged.
                PayOrderModel.DataBean order = model.getData();
                PayReq req = new PayReq();
                req.appId = order.appid;
                req.partnerId = order.partnerid;
                req.prepayId = order.prepayid;
                req.packageValue = order.packageValue;
                req.nonceStr = order.noncestr;
                req.timeStamp = order.timestamp;
                req.sign = order.sign;
                // 微信没有接下请求(如未安装微信)，即支付失败
                if (!App.iwxapi.sendReq(req)) {
                    // State 0 opens the failure screen at once, because no payment result will
                    // come back for a request WeChat refused.
                    startActivity(PayStateActivity.createIntent(CoursePayActivity.this, "0"));
                }
            }

            @Override
            public void onFailure(String msg) {
                toastShow(msg);
            }
        });
    }
}
