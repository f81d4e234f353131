package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.x's RefreshLayout (com.scwang.smartrefresh, not served by a
 * registry): the layout handed to the refresh and load-more callbacks.
 */
public interface RefreshLayout {
}
