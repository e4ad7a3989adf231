/*
 * Title screen headed "历史记录" (history); it never sets the content text.
 */
package com.bellanix.sh.ui.activity.usermodule;

import com.bellanix.sh.base.TitleActivity;

public class HistoryActivity extends TitleActivity {
    public HistoryActivity() {
        super("历史记录");
    }
}
