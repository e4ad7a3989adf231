// Stand-in for the SmartRefreshLayout library (not served here): wraps one RecyclerView, calls
// onRefresh when the list is pulled down at its top and onLoadMore when it is scrolled to its end.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int slop;
    private final float pullDistance;
    private OnRefreshLoadMoreListener listener;
    private View content;
    private float downY;
    private boolean refreshing, loading, noMore;
    /** The list's length when load-more last ran: one load-more per length reached. */
    private int loadedAt = -1;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = 64 * getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        // Load-more is wired only for a RecyclerView child in this stub; the library also handles
        // other scrollable content.
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView view, int state) {
                    if (state == RecyclerView.SCROLL_STATE_IDLE) {
                        loadMoreAtEnd(view);
                    }
                }

                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    if (dy > 0) {
                        loadMoreAtEnd(view);
                    }
                }
            });
        }
    }

    private void loadMoreAtEnd(RecyclerView list) {
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        if (listener == null || loading || noMore || count == 0 || count == loadedAt || list.canScrollVertically(1)) {
            return;
        }
        loading = true;
        loadedAt = count;
        listener.onLoadMore(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getY() - downY > slop
                && content != null && !content.canScrollVertically(-1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float pulled = Math.max(0, event.getY() - downY);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE && content != null) {
            content.setTranslationY(pulled / 2);
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (content != null) {
                content.setTranslationY(0);
            }
            if (action == MotionEvent.ACTION_UP && pulled > pullDistance && listener != null && !refreshing) {
                refreshing = true;
                noMore = false;
                loadedAt = -1;
                listener.onRefresh(this);
            }
        }
        return true;
    }

    @Override
    public void finishRefresh() {
        // Only clears the flag here; the library also animates its header closed.
        refreshing = false;
    }

    @Override
    public void finishLoadMore() {
        loading = false;
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        loading = false;
        noMore = true;
    }
}
