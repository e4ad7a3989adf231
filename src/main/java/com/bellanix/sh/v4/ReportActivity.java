/*
 * Title screen headed "报告" (report); it never sets the content text.
 */
package com.bellanix.sh.v4;

import com.bellanix.sh.base.TitleActivity;

public class ReportActivity extends TitleActivity {
    public ReportActivity() {
        super("报告");
    }
}
