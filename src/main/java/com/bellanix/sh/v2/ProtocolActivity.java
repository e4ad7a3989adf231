/*
 * Shows the user agreement screen: it inflates a fixed layout, sets the title bar text to the
 * agreement heading, and makes the back icon close the screen.
 */
package com.bellanix.sh.v2;

import android.view.View;
import android.widget.TextView;

import com.bellanix.sh.R;
import com.bellanix.sh.base.BasePresenter;
import com.bellanix.sh.base.XActivity;

public class ProtocolActivity extends XActivity{

    TextView title;
    @Override
    protected int getLayoutID() {
        return R.layout.activity_protocol;

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {

        title=findViewById(R.id.tv_title_name);
        title.setText("用户协议");
        // The back icon only finishes this activity, which returns to whatever screen started it.
        findViewById(R.id.iv_title_back).setOnClickListener(view -> finish());
    }
}
