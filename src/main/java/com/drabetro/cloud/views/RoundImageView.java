package com.drabetro.cloud.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A picture with rounded corners: the left radius rounds the two left corners, the right radius
 * the two right ones.
 */
public class RoundImageView extends ImageView {
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private float leftRadius;
    private float rightRadius;

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLeftRadius(float radius) {
        leftRadius = radius;
        invalidate();
    }

    public void setRightRadius(float radius) {
        rightRadius = radius;
        invalidate();
    }

    public void setRadius(int radius) {
        leftRadius = rightRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        // Rebuilt on every draw, so size and radius changes take effect.
        rect.set(0, 0, getWidth(), getHeight());
        // Radius pairs (x, y) in the order top-left, top-right, bottom-right, bottom-left.
        path.addRoundRect(rect, new float[]{leftRadius, leftRadius, rightRadius, rightRadius,
                rightRadius, rightRadius, leftRadius, leftRadius}, Path.Direction.CW);
        // Clipped before super.onDraw so the picture is drawn inside the rounded shape. The
        // background is drawn before onDraw and stays square.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
