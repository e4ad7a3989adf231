/*
 * Shows one course's name and introduction in a single TextView. newInstance stores the course
 * bean in the fragment arguments under COURSE, and initView reads it back. The arguments bundle is
 * also restored when the system recreates the fragment.
 */
package com.bellanix.sh.ui.fragment.courses;

import android.os.Bundle;
import android.widget.TextView;

import com.bellanix.sh.R;
import com.bellanix.sh.base.BasePresenter;
import com.bellanix.sh.base.XFragment;
import com.bellanix.sh.model.CourseClassModel;

/**
 * The 课程简介 tab: the course's name and introduction.
 */
public class CoursesIntroduceFragment extends XFragment {

    /**
     * Create the fragment through this factory; without the COURSE argument, initView has no bean
     * to show.
     */
    public static CoursesIntroduceFragment newInstance(CourseClassModel.DataBean bean) {
        CoursesIntroduceFragment fragment = new CoursesIntroduceFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("COURSE", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_course_intro;
    }

    @Override
    protected void attachView() {
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        // Example: a name Anatomy with introduction X displays as Anatomy, then a blank line, then
        // X.
        CourseClassModel.DataBean bean = (CourseClassModel.DataBean) getArguments().getSerializable("COURSE");
        ((TextView) getView().findViewById(R.id.tv_course_intro)).setText(bean.getName() + "\n\n" + bean.getIntroduction());
    }
}
