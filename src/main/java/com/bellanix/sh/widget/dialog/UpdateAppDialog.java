/*
 * Update prompt built from the CanUpdateModel in the URL argument. It shows the version and notes.
 * The positive button opens the model's url with an ACTION_VIEW intent, and the negative button
 * only dismisses.
 */
package com.bellanix.sh.widget.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.bellanix.sh.model.CanUpdateModel;

public class UpdateAppDialog extends BaseDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        CanUpdateModel model = (CanUpdateModel) getArguments().getSerializable("URL");
        return new AlertDialog.Builder(getActivity()).setTitle("发现新版本 " + model.getVersion()).setMessage(model.getNotes())
                .setPositiveButton("立即更新", (d, which) -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(model.getUrl()))))
                .setNegativeButton("以后再说", null).create();
    }
}
