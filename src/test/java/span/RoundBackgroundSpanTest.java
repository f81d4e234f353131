package span;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes draw paint real pixels into the bitmap, which the getPixel checks
 * below read.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoundBackgroundSpanTest {

    @Test
    public void tagIsDrawnOnABackgroundAsWideAsItsText() {
        TextView view = new TextView(Robolectric.buildActivity(Activity.class).setup().get());
        // Pixel units keep the text size at 40 whatever the screen density.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40);
        SpannableString text = new SpannableString("TOP news");
        RoundBackgroundSpan span = new RoundBackgroundSpan(Color.RED, Color.WHITE);
        text.setSpan(span, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(text);
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // With no size limits the view takes the size of its own text. The layout call gives it
        // the width and height that the bitmap is made from.
        view.measure(unspecified, unspecified);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));

        int width = span.getSize(view.getPaint(), text, 0, 3, null);
        // The tag is 10 px wider than its text as measured with the view's paint. For example,
        // text measuring 62.5 px is truncated to 62, giving a width of 72.
        assertEquals((int) view.getPaint().measureText("TOP") + 10, width);
        // Background from 15 px below the line top, across the tag's width only.
        int y = 20;
        assertEquals(Color.RED, bitmap.getPixel(1, y));
        // Just past the tag lies plain text, which has no background.
        assertNotEquals(Color.RED, bitmap.getPixel(width + 1, y));
        // Row 10 lies above the background's top at 15, so it stays unpainted.
        assertNotEquals(Color.RED, bitmap.getPixel(1, 10));
    }
}
