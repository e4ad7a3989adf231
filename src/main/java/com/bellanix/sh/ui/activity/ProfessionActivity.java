/*
 * Lists the professions string array and saves the tapped entry under pro in SpUtils. If the
 * boolean extra first is true, it then opens VHomeActivity. It always finishes, so otherwise the
 * user returns to whatever screen started it.
 */
package com.bellanix.sh.ui.activity;

import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bellanix.sh.R;
import com.bellanix.sh.base.TitleActivity;
import com.bellanix.sh.utils.SpUtils;
import com.bellanix.sh.v2.VHomeActivity;

public class ProfessionActivity extends TitleActivity {
    public ProfessionActivity() {
        super("选择专业");
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_list;
    }

    @Override
    protected void initView() {
        super.initView();
        String[] pros = getResources().getStringArray(R.array.professions);
        ListView list = findViewById(R.id.lv_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, pros));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // Saving before starting the home screen means the new pro is already stored when
            // VHomeActivity reads it.
            SpUtils.put(this, "pro", pros[position]);
            if (getIntent().getBooleanExtra("first", false)) {
                startActivity(new Intent(this, VHomeActivity.class));
            }
            finish();
        });
    }
}
