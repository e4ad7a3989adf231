/*
 * Vertical, non-reversed linear layout that installs a PagerSnapHelper on its RecyclerView once
 * the manager is attached to a window.
 */
package com.weltavia.olibs.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;

/**
 * 竖直列表，每次滑动停在一整页(一个 item)上
 */
public class PagerLayoutManager extends LinearLayoutManager {
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();

    public PagerLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // The helper needs the RecyclerView instance, which the constructor does not have, so it
        // is attached here.
        snapHelper.attachToRecyclerView(view);
    }
}
