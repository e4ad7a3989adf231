/*
 * Only passes the fixed string 播放 to the TitleActivity constructor; everything else is inherited.
 */
package com.bellanix.sh.ui.activity;

import com.bellanix.sh.base.TitleActivity;

public class PlayerActivity extends TitleActivity {
    public PlayerActivity() {
        super("播放");
    }
}
