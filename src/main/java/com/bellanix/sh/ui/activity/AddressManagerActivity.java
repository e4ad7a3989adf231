/*
 * Only passes the fixed string 地址管理 to the TitleActivity constructor; everything else is
 * inherited.
 */
package com.bellanix.sh.ui.activity;

import com.bellanix.sh.base.TitleActivity;

public class AddressManagerActivity extends TitleActivity {
    public AddressManagerActivity() {
        super("地址管理");
    }
}
