/*
 * Confirmation dialog for buying a course. It reads the course from the COURSE argument and, on
 * confirm, passes that course's name and price to the listener.
 */
package com.bellanix.sh.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.bellanix.sh.model.CourseClassModel;

public class CourseBuyDialog extends BaseDialogFragment {
    private OnBuyListener listener;

    public interface OnBuyListener {
        void onBuy(CourseBuyDialog dialog, String courseName, String money);
    }

    public void setListener(OnBuyListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        CourseClassModel.DataBean bean = (CourseClassModel.DataBean) getArguments().getSerializable("COURSE");
        // getPrice is passed as the money value. setListener must be called before the confirm
        // tap, because listener is used without a null check.
        return new AlertDialog.Builder(getActivity()).setTitle("购买课程").setMessage(bean.getName() + "\n价格：¥" + bean.getPrice())
                .setPositiveButton("确认购买", (d, which) -> listener.onBuy(this, bean.getName(), bean.getPrice()))
                .setNegativeButton("取消", null).create();
    }
}
