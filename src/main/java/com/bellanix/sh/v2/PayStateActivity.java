/*
 * Shows the result of a payment. A "PAYSTATE" extra of "1" shows the success image, and any other
 * value shows the failure image. Tapping the state text closes the screen. No presenter is
 * created.
 */
package com.bellanix.sh.v2;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bellanix.sh.R;
import com.bellanix.sh.base.BasePresenter;
import com.bellanix.sh.base.XActivity;

public class PayStateActivity extends XActivity {

    @BindView(R.id.iv_pay_success)
    ImageView payShow;
    @BindView(R.id.tv_pay_state)
    TextView payState;

    /**
     * The state string passed here is the value initView compares with "1".
     */
    public static Intent createIntent(Context context, String state) {
        Intent intent = new Intent(context, PayStateActivity.class);
        intent.putExtra("PAYSTATE", state);
        return intent;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        String payStates = getIntent().getStringExtra("PAYSTATE");
        if (payStates.equals("1")) {
            payShow.setImageResource(R.mipmap.paysuccess);
        } else {
            payShow.setImageResource(R.mipmap.payfaild);
        }
        payState.setOnClickListener(v -> finish());

    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_pay_state;
    }
}
