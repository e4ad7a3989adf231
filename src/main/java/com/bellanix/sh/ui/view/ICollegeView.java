/*
 * Callbacks for the college screen. CollagePresenter calls the college and appointment callbacks,
 * while the play pair takes a FreeCoursePlayModel rather than a section.
 */
package com.bellanix.sh.ui.view;

import com.bellanix.sh.model.FreeCoursePlayModel;
import com.bellanix.sh.model.bean.CollegeBean;

public interface ICollegeView {
    void onCollegeSuccess(CollegeBean.DataBean model);

    void onCollegeFailed();

    void onPlaySuccess(FreeCoursePlayModel.DataBean model);

    void onPlayFailed(String message);

    void onAppointSuccess(String status);
}
