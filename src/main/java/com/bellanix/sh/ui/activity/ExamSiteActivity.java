/*
 * Only passes the fixed string 章节模块 to the TitleActivity constructor; everything else is
 * inherited.
 */
package com.bellanix.sh.ui.activity;

import com.bellanix.sh.base.TitleActivity;

public class ExamSiteActivity extends TitleActivity {
    public ExamSiteActivity() {
        super("章节模块");
    }
}
