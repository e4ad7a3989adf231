/*
 * Nickname prompt with a single EditText. Confirm reports true and the typed text to
 * liveLoginState. Cancel only dismisses the dialog and reports nothing.
 */
package com.bellanix.sh.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

public class LiveLoginDialog extends BaseDialogFragment {
    private LiveLoginState liveLoginState;

    public interface LiveLoginState {
        void state(boolean result, String text);
    }

    public void setLiveLoginState(LiveLoginState liveLoginState) {
        this.liveLoginState = liveLoginState;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        EditText editText = new EditText(getActivity());
        editText.setHint("请输入昵称");
        // The text may be empty. setLiveLoginState must be called before the confirm tap.
        return new AlertDialog.Builder(getActivity()).setTitle("进入直播").setView(editText)
                .setPositiveButton("确定", (d, which) -> liveLoginState.state(true, editText.getText().toString()))
                .setNegativeButton("取消", null).create();
    }
}
