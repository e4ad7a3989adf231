/*
 * Picks its content text from the int extra type. A value of 1 shows 待付款 and 3 shows 待收货. Any
 * other value shows 全部订单, including 2, and so does 0, which is also used when the extra is absent.
 */
package com.bellanix.sh.ui.activity;

import com.bellanix.sh.base.TitleActivity;

public class AllOrderActivity extends TitleActivity {
    public AllOrderActivity() {
        super("全部订单");
    }

    @Override
    protected void initView() {
        super.initView();
        int type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            content.setText("待付款");
        } else if (type == 3) {
            content.setText("待收货");
        } else {
            content.setText("全部订单");
        }
    }
}
