package com.drabetro.swipelistview.swipemenu.bean;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/** One button of a SwipeMenu; background and width (pixels) are set as on any view. */
public class SwipeMenuItem extends TextView {

    public SwipeMenuItem(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public void setTitle(String title) {
        setText(title);
    }

    public void setTitleSize(int sp) {
        // The size is in scaled pixels (sp), which is TextView.setTextSize's default unit.
        setTextSize(sp);
    }

    public void setTitleColor(int color) {
        // Takes an ARGB color value, not a resource id.
        setTextColor(color);
    }
}
