package com.drabetro.cloud.cjy.home.views.flowscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of words, each as wide as it needs, that runs to the left a pixel a step, round and
 * round: a word that has run out on the left goes back to the end of the row.
 */
public class FlowScrollLayout extends LinearLayout {

    public FlowScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured with unbounded width, so each word keeps its full width however
        // narrow the row.
        super.onMeasure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
        // The row itself still takes the width its parent gives; the rest of the words lie beyond
        // it.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), getMeasuredHeight());
    }

    public void scrollStep() {
        View first = getChildAt(0);
        scrollBy(1, 0);
        // Once the first word is fully out, it moves to the end and the scroll drops by its width,
        // e.g. for an 80-pixel word, from 80 back to 0.
        if (first != null && getScrollX() >= first.getWidth()) {
            removeView(first);
            addView(first);
            scrollBy(-first.getWidth(), 0);
        }
    }
}
