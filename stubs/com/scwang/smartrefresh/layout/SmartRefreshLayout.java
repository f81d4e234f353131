package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served by a registry), with
 * the members the app calls: a FrameLayout around its content. Pulling down where nothing under
 * the finger can scroll up refreshes; dragging up where nothing can scroll down loads more (at
 * once with auto load-more, else after a pull), unless load-more is off or there is no more data.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int touchSlop;
    private final int pullDistance;
    private OnRefreshLoadMoreListener listener;
    private boolean enableLoadMore = true;
    private boolean autoLoadMore = true;
    private boolean noMoreData;
    private boolean refreshing;
    private boolean loading;
    private int dragDirection;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    public void setEnableAutoLoadMore(boolean enabled) {
        autoLoadMore = enabled;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    public void autoRefresh() {
        post(this::refresh);
    }

    public void finishRefresh() {
        refreshing = false;
        // This returns the content at once; the real layout waits briefly and animates its header
        // back.
        offsetContent(0);
    }

    public void finishLoadMore() {
        loading = false;
    }

    private void refresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        // The real layout shows a refresh header here; this stub has none and only shifts the
        // content down by pullDistance.
        offsetContent(pullDistance);
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    private void loadMore() {
        if (loading || refreshing || !enableLoadMore || noMoreData) {
            return;
        }
        loading = true;
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }

    private void offsetContent(float offset) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }

    /** Whether a view under the point (in v's coordinates) can scroll in the direction. */
    private static boolean canScroll(View v, float x, float y, int direction) {
        if (v.canScrollVertically(direction)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + group.getScrollX() - child.getLeft();
                float cy = y + group.getScrollY() - child.getTop();
                if (child.getVisibility() == VISIBLE && cx >= 0 && cy >= 0 && cx < child.getWidth()
                        && cy < child.getHeight() && canScroll(child, cx, cy, direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void checkDrag(MotionEvent ev) {
        float dy = ev.getY() - downY;
        if (ev.getActionMasked() != MotionEvent.ACTION_MOVE || dragDirection != 0 || refreshing || loading) {
            return;
        }
        if (dy > touchSlop && !canScroll(this, ev.getX(), ev.getY(), -1)) {
            dragDirection = 1;
        } else if (dy < -touchSlop && enableLoadMore && !noMoreData && !canScroll(this, ev.getX(), ev.getY(), 1)) {
            if (autoLoadMore) {
                loadMore();
            } else {
                dragDirection = -1;
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragDirection = 0;
        }
        checkDrag(ev);
        return dragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        checkDrag(ev);
        if (dragDirection == 0) {
            return ev.getActionMasked() == MotionEvent.ACTION_DOWN;
        }
        float pulled = Math.max(0, dragDirection * (ev.getY() - downY) / 2);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            offsetContent(0);
            if (action == MotionEvent.ACTION_UP && pulled >= pullDistance) {
                if (dragDirection > 0) {
                    refresh();
                } else {
                    loadMore();
                }
            }
            dragDirection = 0;
        } else {
            offsetContent(dragDirection * pulled);
        }
        return true;
    }
}
