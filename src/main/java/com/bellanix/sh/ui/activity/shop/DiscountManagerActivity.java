/*
 * Title screen headed "优惠券管理" (coupon management); it never sets the content text.
 */
package com.bellanix.sh.ui.activity.shop;

import com.bellanix.sh.base.TitleActivity;

public class DiscountManagerActivity extends TitleActivity {
    public DiscountManagerActivity() {
        super("优惠券管理");
    }
}
