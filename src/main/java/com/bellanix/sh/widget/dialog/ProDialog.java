/*
 * Agreement dialog that back presses and outside taps cannot dismiss, so the user has to choose.
 * The listener receives 0 for the negative button and 1 for the positive one.
 */
package com.bellanix.sh.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.bellanix.sh.R;

public class ProDialog extends BaseDialogFragment {
    private OnChooseListener listener;

    public interface OnChooseListener {
        void onChoose(int position);
    }

    public void setListener(OnChooseListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Set on the fragment, which applies it to the dialog it shows.
        setCancelable(false);
        return new AlertDialog.Builder(getActivity()).setTitle("用户协议").setMessage(R.string.protocol)
                .setNegativeButton("不同意", (d, which) -> listener.onChoose(0))
                .setPositiveButton("同意", (d, which) -> listener.onChoose(1)).create();
    }
}
