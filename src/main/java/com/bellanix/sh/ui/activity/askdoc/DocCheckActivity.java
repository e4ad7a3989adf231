/*
 * Only passes the fixed string 医生认证 to the TitleActivity constructor; everything else is
 * inherited.
 */
package com.bellanix.sh.ui.activity.askdoc;

import com.bellanix.sh.base.TitleActivity;

public class DocCheckActivity extends TitleActivity {
    public DocCheckActivity() {
        super("医生认证");
    }
}
