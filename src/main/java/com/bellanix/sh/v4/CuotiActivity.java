/*
 * A screen whose only code passes a fixed title string to TitleActivity.
 */
package com.bellanix.sh.v4;

import com.bellanix.sh.base.TitleActivity;

public class CuotiActivity extends TitleActivity {
    public CuotiActivity() {
        super("错题");
    }
}
