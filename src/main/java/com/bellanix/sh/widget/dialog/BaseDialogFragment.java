/*
 * Base class for the app's dialog fragments, with a reflective factory that attaches arguments.
 */
package com.bellanix.sh.widget.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class BaseDialogFragment extends DialogFragment {

    public static BaseDialogFragment newInstance(Class cls, Bundle args) {
        try {
            // cls needs a public no-argument constructor and must extend this class; otherwise the
            // cast throws.
            BaseDialogFragment fragment = (BaseDialogFragment) cls.newInstance();
            fragment.setArguments(args);
            return fragment;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
