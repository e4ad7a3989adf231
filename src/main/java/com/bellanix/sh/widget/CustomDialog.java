/*
 * A Dialog whose theme and content layout are both fixed at construction from resource ids the
 * caller passes in.
 */
package com.bellanix.sh.widget;

import android.app.Dialog;
import android.content.Context;

public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int themeResId, int layoutResId) {
        super(context, themeResId);
        setContentView(layoutResId);
    }
}
