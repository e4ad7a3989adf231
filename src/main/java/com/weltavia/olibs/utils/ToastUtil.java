/*
 * Shows short toasts through one cached Toast, so a new message replaces the showing text instead
 * of queueing another toast.
 */
package com.weltavia.olibs.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public ToastUtil() {
    }

    private static Toast toast = null;

    public static void showToast(Context ctx, String text) {
        if (toast != null) {
            toast.setText(text);
            toast.show();
        } else {
            // The application context is used because this toast is kept in a static field.
            toast = Toast.makeText(ctx.getApplicationContext(), text, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

}
