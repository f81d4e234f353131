package com.drabetro.swipelistview.swipemenu.interfaces;

import com.drabetro.swipelistview.swipemenu.bean.SwipeMenu;

/** Fills the swipe menu of each row of a PullToRefreshSwipeMenuListView. */
public interface SwipeMenuCreator {
    /**
     * Called once for each newly built row; add the items with addMenuItem.
     */
    void create(SwipeMenu menu);
}
