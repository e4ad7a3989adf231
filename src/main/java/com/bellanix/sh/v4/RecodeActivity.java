/*
 * Title screen headed "记录" (records); it never sets the content text.
 */
package com.bellanix.sh.v4;

import com.bellanix.sh.base.TitleActivity;

public class RecodeActivity extends TitleActivity {
    public RecodeActivity() {
        super("记录");
    }
}
