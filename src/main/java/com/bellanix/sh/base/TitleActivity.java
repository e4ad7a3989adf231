package com.bellanix.sh.base;

import android.widget.TextView;

import com.bellanix.sh.R;

/**
 * A screen with a title bar, whose back button finishes it, over one text that subclasses fill.
 */
public abstract class TitleActivity extends XActivity {
    private final String titleName;
    protected TextView content;

    public TitleActivity(String titleName) {
        this.titleName = titleName;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_title;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_title_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title_name)).setText(titleName);
        content = findViewById(R.id.tv_title_content);
    }
}
