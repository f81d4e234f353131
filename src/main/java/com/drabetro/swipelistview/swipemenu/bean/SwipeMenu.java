package com.drabetro.swipelistview.swipemenu.bean;

import android.content.Context;
import android.widget.LinearLayout;

/** The menu a swiped row reveals: its items side by side. */
public class SwipeMenu extends LinearLayout {

    public SwipeMenu(Context context) {
        super(context);
    }

    public void addMenuItem(SwipeMenuItem item) {
        // Items fill the row's height and keep their own widths; together they make the width a
        // swipe reveals.
        addView(item, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }
}
