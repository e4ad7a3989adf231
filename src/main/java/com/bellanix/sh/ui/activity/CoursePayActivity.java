package com.bellanix.sh.ui.activity;

import com.bellanix.sh.base.TitleActivity;

public class CoursePayActivity extends TitleActivity {
    public CoursePayActivity() {
        super("课程支付");
    }

    @Override
    protected void initView() {
        super.initView();
        content.setText(getIntent().getStringExtra("course") + "\n¥" + getIntent().getStringExtra("money"));
    }
}
