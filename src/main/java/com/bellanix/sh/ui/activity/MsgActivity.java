/*
 * Only passes the fixed string 消息 to the TitleActivity constructor; everything else is inherited.
 */
package com.bellanix.sh.ui.activity;

import com.bellanix.sh.base.TitleActivity;

public class MsgActivity extends TitleActivity {
    public MsgActivity() {
        super("消息");
    }
}
