/*
 * Sizes and labels a MsgView badge, either from an unread count or from a raw pixel size. Both
 * methods change the view's existing layout params and return silently when the view is null. show
 * converts dp values to pixels with the screen density.
 */
package com.weltavia.olibs.tablayout.utils;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.weltavia.olibs.tablayout.widget.MsgView;

public class UnreadMsgUtils {

    /**
     * @Description 显示未读消息
     * @param view 数字角标view
     * @param num 小于等于0-只显示红点
     */
    public static void show(MsgView view, int num) {
        if (view == null) {
            return;
        }
        // The view must already have layout params, since they are changed in place.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        DisplayMetrics displayMetrics = view.getResources().getDisplayMetrics();
        view.setVisibility(View.VISIBLE);
        // Zero or negative counts give a 5 dp dot with no text or stroke; at density 2 that is 10
        // px.
        if (num <= 0) {//圆点,设置默认宽高
            view.setStrokeWidth(0);
            view.setText("");
            lp.width = (int) (5 * displayMetrics.density);
            lp.height = (int) (5 * displayMetrics.density);
            view.setLayoutParams(lp);
        } else {
            // Every numbered badge is 18 dp tall; only its width varies.
            lp.height = (int) (18 * displayMetrics.density);
            // Counts 1 to 9 give a fixed 18 dp circle, 10 to 99 a wrap-width pill with 6 dp side
            // padding, and 100 or more show "99+".
            if (num > 0 && num < 10) {//圆
                lp.width = (int) (18 * displayMetrics.density);
                view.setText(num + "");
            } else if (num > 9 && num < 100) {//圆角矩形,圆角是高度的一半,设置默认padding
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.setPadding((int) (6 * displayMetrics.density), 0, (int) (6 * displayMetrics.density), 0);
                view.setText(num + "");
            } else {//数字超过两位,显示99+
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.setPadding((int) (6 * displayMetrics.density), 0, (int) (6 * displayMetrics.density), 0);
                view.setText("99+");
            }
            view.setLayoutParams(lp);
        }
    }

    /**
     * @Description 设置提示view大小
     */
    public static void setSize(MsgView view, int size) {
        if (view == null) {
            return;
        }
        // Size is in pixels.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // The size is used as given, with no density conversion.
        lp.width = size;
        lp.height = size;
        view.setLayoutParams(lp);
    }
}
