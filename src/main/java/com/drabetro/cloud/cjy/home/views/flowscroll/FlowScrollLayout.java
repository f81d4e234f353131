package com.drabetro.cloud.cjy.home.views.flowscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * A row of words (its one child, a horizontal layout) that runs to the left a pixel a step, round
 * and round: a word that has run out on the left comes back at the end.
 */
public class FlowScrollLayout extends HorizontalScrollView {

    public FlowScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
    }

    public void scrollStep() {
        ViewGroup words = (ViewGroup) getChildAt(0);
        View first = words.getChildAt(0);
        scrollBy(1, 0);
        if (getScrollX() >= first.getWidth() && first.getWidth() > 0) {
            words.removeView(first);
            words.addView(first);
            scrollBy(-first.getWidth(), 0);
        }
    }
}
