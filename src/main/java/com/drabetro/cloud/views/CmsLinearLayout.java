package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A news item layout whose title is its first text view (see getTextView), for items whose title
 * has no standard id.
 */
public class CmsLinearLayout extends LinearLayout {

    public CmsLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextView getTextView() {
        // Uses the same depth-first search as CmsRelativeLayout, and returns null when the layout
        // holds no text view.
        return CmsRelativeLayout.firstTextView(this);
    }
}
