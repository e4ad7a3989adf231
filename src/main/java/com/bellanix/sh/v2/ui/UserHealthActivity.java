/*
 * A screen whose only code passes a fixed title string to TitleActivity.
 */
package com.bellanix.sh.v2.ui;

import com.bellanix.sh.base.TitleActivity;

public class UserHealthActivity extends TitleActivity {
    public UserHealthActivity() {
        super("健康管理");
    }
}
