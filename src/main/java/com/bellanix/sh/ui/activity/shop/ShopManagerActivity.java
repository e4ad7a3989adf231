/*
 * Title screen headed "店铺管理" (shop management); it never sets the content text.
 */
package com.bellanix.sh.ui.activity.shop;

import com.bellanix.sh.base.TitleActivity;

public class ShopManagerActivity extends TitleActivity {
    public ShopManagerActivity() {
        super("店铺管理");
    }
}
