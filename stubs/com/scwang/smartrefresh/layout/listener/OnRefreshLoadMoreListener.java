package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Stand-in for SmartRefreshLayout 1.x's OnRefreshLoadMoreListener (see SmartRefreshLayout). */
public interface OnRefreshLoadMoreListener {
    /**
     * The real interface gets these two methods from OnRefreshListener and OnLoadMoreListener.
     */
    void onRefresh(RefreshLayout refreshLayout);

    void onLoadMore(RefreshLayout refreshLayout);
}
