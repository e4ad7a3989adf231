/*
 * Title screen headed "店铺信息" (shop information); it never sets the content text.
 */
package com.bellanix.sh.ui.activity.shop;

import com.bellanix.sh.base.TitleActivity;

public class ShopInfoActivity extends TitleActivity {
    public ShopInfoActivity() {
        super("店铺信息");
    }
}
