/*
 * Only passes the fixed string 订单管理 to the TitleActivity constructor; everything else is
 * inherited.
 */
package com.bellanix.sh.ui.activity;

import com.bellanix.sh.base.TitleActivity;

public class OrderManagerActivity extends TitleActivity {
    public OrderManagerActivity() {
        super("订单管理");
    }
}
