package com.drabetro.swipelistview.swipemenu.interfaces;

import com.drabetro.swipelistview.swipemenu.bean.SwipeMenu;

/** Told of a tap on item index of the swipe menu of the row at position. */
public interface OnMenuItemClickListener {
    /**
     * index is the item's order in the menu, starting at 0.
     */
    void onMenuItemClick(int position, SwipeMenu menu, int index);
}
