package app.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * A tag picture (its drawable, at the drawable's bounds) in a text, centred on the text line.
 */
public class RoundedTagSpan extends ImageSpan {

    public RoundedTagSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        // save and restore keep the translation from moving whatever is drawn after this span.
        canvas.save();
        // y is the baseline, and y + (ascent + descent) / 2 is the text's middle. Subtracting half
        // the picture's height centres it there. E.g. ascent -30, descent 8, height 20: top at y -
        // 21.
        canvas.translate(x, y + (metrics.ascent + metrics.descent - drawable.getBounds().height()) / 2f);
        drawable.draw(canvas);
        canvas.restore();
    }
}
