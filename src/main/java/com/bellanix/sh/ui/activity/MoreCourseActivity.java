/*
 * Shows the pro extra as its content text. When StringUtils.isEmpty holds for that extra, it shows
 * 全部 instead.
 */
package com.bellanix.sh.ui.activity;

import com.bellanix.sh.base.TitleActivity;
import com.bellanix.sh.utils.StringUtils;

public class MoreCourseActivity extends TitleActivity {
    public MoreCourseActivity() {
        super("更多课程");
    }

    @Override
    protected void initView() {
        super.initView();
        String pro = getIntent().getStringExtra("pro");
        content.setText(StringUtils.isEmpty(pro) ? "全部" : pro);
    }
}
