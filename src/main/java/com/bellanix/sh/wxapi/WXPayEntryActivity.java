/*
 * Receives WeChat payment results. onCreate passes the launch intent to the shared App.iwxapi,
 * which calls back into onResp. onResp opens PayStateActivity with a "1" or "0" result and then
 * closes this screen.
 */
package com.bellanix.sh.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.bellanix.sh.App;
import com.bellanix.sh.v2.PayStateActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信支付的回调：微信把支付结果交到这里，errCode 为 0 是支付成功
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the SDK does not handle the intent, the screen closes at once without opening
        // PayStateActivity.
        if (!App.iwxapi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        startActivity(PayStateActivity.createIntent(this, resp.errCode == 0 ? "1" : "0"));
        finish();
    }
}
