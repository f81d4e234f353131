package com.cmstopcloud.librarys.views.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cj.yun.laohekou.R;

/**
 * A vertical LinearLayout of a pull-to-refresh header, the refreshable view T and a load-more
 * footer. Pulling down where T is at its top refreshes; reaching T's end loads more (scroll load),
 * as does dragging up there (pull load). A load after which setHasMoreData(false) is called shows
 * the "no more" footer and stops further loads until the next completed load.
 */
public abstract class PullToRefreshBases<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBases<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBases<V> refreshView);
    }

    private final TextView header;
    private final TextView footer;
    private final T refreshableView;
    private final int headerHeight;
    private final int touchSlop;
    private OnRefreshListener<T> listener;
    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled;
    private boolean scrollLoadEnabled;
    private boolean hasMoreData = true;
    private boolean refreshing;
    private boolean loading;
    private boolean dragging;
    private float downY;
    private CharSequence lastUpdatedLabel;

    public PullToRefreshBases(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // This is 60dp in pixels: the height of the header while refreshing and the pull needed to
        // refresh. With density 2 it is 120px, and since the header grows at half the finger's
        // travel, that takes 240px of drag.
        headerHeight = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = createLabel(context, R.id.pull_to_refresh_header_content);
        footer = createLabel(context, R.id.pull_to_load_footer_content);
        refreshableView = createRefreshableView(context);
        // The header starts at height 0 and grows with the pull. T takes the remaining height by
        // weight, and the footer has a fixed height.
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
        // The footer stays hidden until a load runs or there is no more data.
        footer.setVisibility(GONE);
    }

    protected abstract T createRefreshableView(Context context);

    private static TextView createLabel(Context context, int id) {
        TextView label = new TextView(context);
        label.setId(id);
        label.setGravity(Gravity.CENTER);
        return label;
    }

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setPullLoadEnabled(boolean enabled) {
        pullLoadEnabled = enabled;
    }

    public void setScrollLoadEnabled(boolean enabled) {
        scrollLoadEnabled = enabled;
    }

    public void setLastUpdatedLabel(CharSequence label) {
        lastUpdatedLabel = label;
        // The current header height is kept, so changing the label neither opens nor closes the
        // header.
        showHeader(header.getLayoutParams().height, refreshing ? R.string.pull_to_refresh_refreshing
                : R.string.pull_to_refresh_pull);
    }

    /** Starts a refresh after the delay, as a pull down would. */
    public void doPullRefreshing(boolean smoothScroll, long delayMillis) {
        postDelayed(this::startRefreshing, delayMillis);
    }

    public void onPullDownRefreshComplete() {
        refreshing = false;
        // Collapses the header to height 0.
        showHeader(0, R.string.pull_to_refresh_pull);
    }

    public void onPullUpRefreshComplete() {
        loading = false;
        // This resets hasMoreData to true, so setHasMoreData(false) must be called after this, not
        // before, or the "no more" state is lost.
        setHasMoreData(true);
    }

    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
        footer.setText(hasMoreData ? R.string.pull_to_refresh_loading : R.string.pull_to_refresh_no_more);
        // The footer shows while loading, with the loading text, and stays showing with the "no
        // more" text once there is no more data.
        footer.setVisibility(loading || !hasMoreData ? VISIBLE : GONE);
    }

    /** Called by the subclasses when T stops scrolling: at its end, scroll load starts a load. */
    protected void loadMoreIfAtEnd() {
        // canScrollVertically(1) is false at the end, and also when the content is shorter than T.
        if (scrollLoadEnabled && !refreshableView.canScrollVertically(1)) {
            startLoading();
        }
    }

    private void startLoading() {
        // Only one load runs at a time, none runs during a refresh, and none runs after "no more".
        if (loading || refreshing || !hasMoreData) {
            return;
        }
        loading = true;
        // Shows the footer with the loading text now that loading is set.
        setHasMoreData(true);
        if (listener != null) {
            listener.onPullUpToRefresh(this);
        }
    }

    private void startRefreshing() {
        // A refresh asked for while one is running is dropped.
        if (refreshing) {
            return;
        }
        refreshing = true;
        showHeader(headerHeight, R.string.pull_to_refresh_refreshing);
        if (listener != null) {
            listener.onPullDownToRefresh(this);
        }
    }

    private void showHeader(int height, int state) {
        header.getLayoutParams().height = height;
        // The last-updated label, when set, goes on a second line under the state text.
        header.setText(lastUpdatedLabel == null ? getContext().getString(state)
                : getContext().getString(state) + "\n" + lastUpdatedLabel);
        header.requestLayout();
    }

    /** Watches a drag: down at T's top starts a pull to refresh, up at its end a pull load. */
    private void checkDrag(MotionEvent ev) {
        float dy = ev.getY() - downY;
        // Only moves are checked, and none once a drag has started or while refreshing. dy is
        // measured from the last ACTION_DOWN.
        if (ev.getActionMasked() != MotionEvent.ACTION_MOVE || dragging || refreshing) {
            return;
        }
        // A pull down past the touch slop at T's top starts a header drag. A pull up at T's end
        // starts a load at once, with no drag.
        if (pullRefreshEnabled && dy > touchSlop && !refreshableView.canScrollVertically(-1)) {
            dragging = true;
        } else if (pullLoadEnabled && dy < -touchSlop && !refreshableView.canScrollVertically(1)) {
            startLoading();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Each gesture starts fresh: new start point, no drag.
            downY = ev.getY();
            dragging = false;
        }
        checkDrag(ev);
        // Once a drag starts, intercepting takes the rest of the gesture away from T.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        checkDrag(ev);
        if (!dragging) {
            // Claiming the down keeps the following moves coming here when no child took the
            // gesture.
            return ev.getActionMasked() == MotionEvent.ACTION_DOWN;
        }
        // The header grows at half the finger's travel and never goes below 0. A 300px drag gives
        // a 150px header.
        int pulled = (int) Math.max(0, (ev.getY() - downY) / 2);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragging = false;
            // Only a release at full height refreshes. A cancel or a shorter pull collapses the
            // header.
            if (action == MotionEvent.ACTION_UP && pulled >= headerHeight) {
                startRefreshing();
            } else {
                showHeader(0, R.string.pull_to_refresh_pull);
            }
        } else {
            showHeader(pulled, pulled >= headerHeight ? R.string.pull_to_refresh_release
                    : R.string.pull_to_refresh_pull);
        }
        return true;
    }
}
