package com.drabetro.cloud.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.cj.yun.laohekou.R;

/**
 * A full-height grid (see ScrollViewGridView) with thin lines between its cells.
 */
public class LineGridView extends ScrollViewGridView {
    private final Paint linePaint = new Paint();

    public LineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(ContextCompat.getColor(context, R.color.color_dedede));
        linePaint.setStrokeWidth(1);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Lines are drawn after the cells, so they lie on top of them.
        super.dispatchDraw(canvas);
        // At least 1, so the modulo never divides by zero when the column count is below 1 before
        // layout.
        int columns = Math.max(getNumColumns(), 1);
        for (int i = 0; i < getChildCount(); i++) {
            View cell = getChildAt(i);
            // The last cell of each row gets no right line; with 3 columns that is cells 2, 5, 8.
            if ((i + 1) % columns != 0) {
                canvas.drawLine(cell.getRight(), cell.getTop(), cell.getRight(), cell.getBottom(), linePaint);
            }
            canvas.drawLine(cell.getLeft(), cell.getBottom(), cell.getRight(), cell.getBottom(), linePaint);
        }
    }
}
