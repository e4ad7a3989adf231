/*
 * A screen whose only code passes a fixed title string to TitleActivity.
 */
package com.bellanix.sh.v2.ui.set;

import com.bellanix.sh.base.TitleActivity;

public class SettingActivity extends TitleActivity {
    public SettingActivity() {
        super("设置");
    }
}
