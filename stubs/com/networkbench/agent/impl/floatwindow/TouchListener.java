/*
 * Stand-in for the Tingyun (networkbench) APM agent, which no registry serves: drags a float
 * button. A move past the touch slop hands the window its new position (onMove); a drag is not a
 * tap, a touch without one is left to the button's click.
 */
package com.networkbench.agent.impl.floatwindow;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class TouchListener implements View.OnTouchListener {
    private final FloatWindowBase window;
    private int startX;
    private int startY;
    private float downX;
    private float downY;
    private boolean dragging;

    public TouchListener(FloatWindowBase window) {
        this.window = window;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = window.params.x;
                startY = window.params.y;
                downX = event.getRawX();
                downY = event.getRawY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) (event.getRawX() - downX);
                int dy = (int) (event.getRawY() - downY);
                int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                if (!window.isDraggable() || (!dragging && Math.abs(dx) < slop && Math.abs(dy) < slop)) {
                    return false;
                }
                dragging = true;
                v.setPressed(false);
                window.onMove(event, startX + dx, startY + dy);
                return true;
            case MotionEvent.ACTION_UP:
                return dragging;
            default:
                return false;
        }
    }
}
