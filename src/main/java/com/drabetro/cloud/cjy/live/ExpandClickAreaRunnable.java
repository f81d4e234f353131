package com.drabetro.cloud.cjy.live;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Posted to a view's parent: widens the view's touch area by the given margins once it is laid out.
 */
class ExpandClickAreaRunnable implements Runnable {
    private final View view;
    private final int left, top, right, bottom;

    ExpandClickAreaRunnable(View view, int left, int top, int right, int bottom) {
        this.view = view;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void run() {
        Rect area = new Rect();
        // The hit rect is in the parent's coordinates, as TouchDelegate expects; it is only known
        // after layout, which is why this is posted.
        view.getHitRect(area);
        // e.g. a 40×40 view at (100,100) with all margins 10 takes touches from 90 to 150 on both
        // axes.
        area.set(area.left - left, area.top - top, area.right + right, area.bottom + bottom);
        ((View) view.getParent()).setTouchDelegate(new TouchDelegate(area, view));
    }
}
