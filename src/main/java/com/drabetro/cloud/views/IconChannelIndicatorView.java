/*
 * Draws a light rounded track with one segment in the theme color marking the current page out of
 * total equal parts. Callers set the part count with setTotal and move the highlight with
 * setCurrent, which triggers a redraw.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.drabetro.cloud.base.ActivityUtils;
import com.zt.player.R;

public class IconChannelIndicatorView extends View {
    private int cornerRadius;
    private Paint paint;
    private int normalColor;
    private int selectedColor;
    private RectF rect = new RectF();

    /**
     * Starts at 1, so the highlight covers the full width until setTotal is called. A total of 0
     * would throw ArithmeticException in onDraw's integer division.
     */
    private int total = 1;
    private int currentPosition;

    public IconChannelIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context);
    }

    public IconChannelIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context);
    }

    private void initAttributes(Context context) {
        cornerRadius = getResources().getDimensionPixelSize(R.dimen.DIMEN_20DP);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        normalColor = getResources().getColor(com.cj.yun.laohekou.R.color.color_f4f4f4);
        selectedColor = ActivityUtils.getThemeColor(context);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        rect.set(0, 0, width, height);
        paint.setColor(normalColor);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);

        // Segment bounds use integer math: width 300 with total 3 and currentPosition 1 gives 100
        // to 200. Multiplying before dividing keeps truncation under one pixel, so the segments
        // still reach the right edge.
        int left = width * currentPosition / total;
        int right = width * (currentPosition + 1) / total;
        rect.set(left, 0, right, height);
        paint.setColor(selectedColor);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }


    public void setCurrent(int current) {
        this.currentPosition = current;
        invalidate();
    }

    /**
     * Does not redraw; the new total shows on the next invalidate, such as the one from
     * setCurrent.
     */
    public void setTotal(int total) {
        this.total = total;
    }
}
