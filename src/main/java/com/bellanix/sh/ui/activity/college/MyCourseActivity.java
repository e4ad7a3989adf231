/*
 * Lists the courses returned for the stored user and opens a course's detail screen on tap. The
 * request starts in initView. On status 0 the course names fill a plain ArrayAdapter, and only
 * then is the click listener attached, so taps do nothing before data arrives. Any other status,
 * or a failed request, only shows a toast.
 */
package com.bellanix.sh.ui.activity.college;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bellanix.sh.R;
import com.bellanix.sh.base.TitleActivity;
import com.bellanix.sh.http.ApiCallback;
import com.bellanix.sh.model.CourseClassModel;
import com.bellanix.sh.model.MyCourseModel;
import com.bellanix.sh.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class MyCourseActivity extends TitleActivity {
    public MyCourseActivity() {
        super("我的课程");
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_list;
    }

    @Override
    protected void initView() {
        super.initView();
        ListView list = findViewById(R.id.lv_list);
        // An absent user_id is sent as the empty string.
        addSubscription(apiStores().myCourseList(SpUtils.getString(this, "user_id", "")), new ApiCallback<MyCourseModel>() {
            @Override
            public void onSuccess(MyCourseModel model) {
                if (!model.getStatus().equals("0")) {
                    toastShow(model.getMessage());
                    return;
                }
                List<CourseClassModel.DataBean> courses = model.getData();
                // names is built in the same order as courses, so a list position indexes both
                // lists directly.
                List<String> names = new ArrayList<>();
                for (CourseClassModel.DataBean course : courses) {
                    names.add(course.getName());
                }
                list.setAdapter(new ArrayAdapter<>(mActivity, android.R.layout.simple_list_item_1, names));
                list.setOnItemClickListener((parent, view, position, id) -> {
                    // The lambda keeps the courses list from this response, so taps always refer
                    // to the data that filled the adapter.
                    CourseClassModel.DataBean c = courses.get(position);
                    startActivity(MyDrmCourseDesActivity.createIntent(mActivity, c.getId(), c.getMobile(), c.getLogos(), c.getImgUrl()));
                });
            }

            @Override
            public void onFailure(String msg) {
                toastShow(msg);
            }
        });
    }
}
