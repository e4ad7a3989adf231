/*
 * Only passes the fixed string 个人信息 to the TitleActivity constructor; everything else is
 * inherited.
 */
package com.bellanix.sh.ui.activity;

import com.bellanix.sh.base.TitleActivity;

public class UserInfoActivity extends TitleActivity {
    public UserInfoActivity() {
        super("个人信息");
    }
}
