/*
 * A fixed contact dialog. Its only button has a null listener, so tapping it just dismisses the
 * dialog.
 */
package com.bellanix.sh.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

public class ContactFragment extends BaseDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity()).setTitle("联系我们")
                .setMessage("客服电话：400-000-0000\n客服邮箱：service@school.example\n服务时间：周一至周五 9:00-18:00")
                .setPositiveButton("知道了", null).create();
    }
}
