/*
 * Draws a span's text over a filled rectangle with zero corner radii, in place of the normal text
 * rendering. getSize reserves the text width plus padding on both sides. draw fills a rectangle of
 * that width and then paints the text inset by the padding.
 */
package span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class RoundBackgroundSpan extends ReplacementSpan {
    private int backgroundColor;
    private int textColor;
    /**
     * Padding in pixels. The value 5 adds 10 to the width, insets the top by 15 and insets the
     * bottom by 10 or 20.
     */
    private int padding = 5;
    /**
     * When true, the background's bottom edge is raised by padding*2; when false, by padding*4,
     * which makes the box shorter.
     */
    private boolean compact = true;

    public RoundBackgroundSpan(int backgroundColor, int textColor) {
        super();
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The paint is shared with the rest of the line, so its colour is saved here and restored
        // after drawing.
        int color = paint.getColor();
        paint.setColor(backgroundColor);
        RectF rect = new RectF(x, top + padding * 3, x + (int) paint.measureText(text, start, end) + padding * 2, bottom - (compact ? padding * 2 : padding * 4));
        //画背景颜色
        canvas.drawRoundRect(rect, 0, 0, paint);
        paint.setColor(textColor);
        //实现文字越长，背景越长的效果
        canvas.drawText(text, start, end, x + padding, y - padding, paint);
        paint.setColor(color);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return (int) paint.measureText(text, start, end) + padding * 2;
    }
}
