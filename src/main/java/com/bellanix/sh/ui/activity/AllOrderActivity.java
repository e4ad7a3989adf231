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
        content.setText(type == 1 ? "待付款" : type == 3 ? "待收货" : "全部订单");
    }
}
