package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The points of a slide show, one a slide side by side (none for a single slide): the point of
 * the shown slide fills over the slide's time, the others are empty.
 */
public class FiveSlideNewsPointsView extends LinearLayout {
    private int count;

    public FiveSlideNewsPointsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FiveSlideNewsPointsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    public void setCount(int count) {
        this.count = count;
        // The old points are stopped before removal, so their fills do not keep running.
        stop();
        removeAllViews();
        // With 0 or 1 slide the view stays empty.
        if (count < 2) {
            return;
        }
        int gap = getResources().getDimensionPixelSize(com.zt.player.R.dimen.DIMEN_4DP);
        for (int i = 0; i < count; i++) {
            // getViewWidth is count × 20dp, so each point is 20dp minus the 4dp gap. For 5 slides:
            // 100dp / 5 − 4dp = 16dp wide, plus its 4dp left margin.
            LayoutParams params = new LayoutParams(getViewWidth() / count - gap, getResources().getDimensionPixelSize(com.zt.player.R.dimen.DIMEN_2DP));
            params.leftMargin = gap;
            addView(createPointView(), params);
        }
    }

    /** The point of position fills over duration milliseconds. */
    public void select(int position, float duration) {
        for (int i = 0; i < getChildCount(); i++) {
            // Skips children that are not SlidePointProgressBar, as createPointView may be
            // overridden.
            if (getChildAt(i) instanceof SlidePointProgressBar) {
                SlidePointProgressBar point = (SlidePointProgressBar) getChildAt(i);
                if (i == position) {
                    // A position outside the points resets them all and fills none.
                    point.start(duration);
                } else {
                    point.stop();
                    point.setProgress(0);
                }
            }
        }
    }

    public void stop() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof SlidePointProgressBar) {
                ((SlidePointProgressBar) getChildAt(i)).stop();
            }
        }
    }

    protected View createPointView() {
        return new SlidePointProgressBar(getContext());
    }

    /** The width all the points share: 20dp a point. */
    protected int getViewWidth() {
        return count * getResources().getDimensionPixelSize(com.zt.player.R.dimen.DIMEN_20DP);
    }
}
