/*
 * Badge text view drawn on a GradientDrawable it owns: centred white text on a fixed red fill,
 * with the corner radius recomputed on each size change so the shape follows the view's current
 * height.
 */
package com.weltavia.olibs.tablayout.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 未读消息角标：红底白字，圆角为高度的一半(等宽高时为圆点)，可加白色描边
 */
public class MsgView extends TextView {
    private final GradientDrawable background = new GradientDrawable();

    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        background.setColor(0xFFF23030);
        setBackground(background);
    }

    /**
     * 描边宽度(像素)，0 为不描边
     */
    public void setStrokeWidth(int strokeWidth) {
        // Changes the drawable already set as background, so the stroke shows without setting the
        // background again.
        background.setStroke(strokeWidth, Color.WHITE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        background.setCornerRadius(h / 2f);
    }
}
