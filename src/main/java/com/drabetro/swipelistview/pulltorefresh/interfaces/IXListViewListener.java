package com.drabetro.swipelistview.pulltorefresh.interfaces;

/** Receives the pull-to-refresh and load-more requests of a PullToRefreshSwipeMenuListView. */
public interface IXListViewListener {
    /**
     * Pull down calls onRefresh and pull up calls onLoadMore; end each with stopRefresh or
     * stopLoadMore.
     */
    void onRefresh();

    void onLoadMore();
}
