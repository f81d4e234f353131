package app.feature.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Typeface;

import com.cj.yun.laohekou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/** The fonts as the application sets them up: no font of its own ships, so the system's. */
@RunWith(RobolectricTestRunner.class)
public class FontManagerTest {

    @Test
    public void theApplicationSetsUpCalligraphyAndTheTypefacesAreTheSystems() {
        // An empty path means no default font is set. Views may still name a font through the
        // fontPath attribute.
        assertEquals("", CalligraphyConfig.get().getFontPath());
        assertEquals(R.attr.fontPath, CalligraphyConfig.get().getAttrId());
        // assertSame: both helpers must return the system's shared default typeface object, not a
        // copy.
        assertSame(Typeface.defaultFromStyle(Typeface.NORMAL), FontManager.getPrimaryTypeface(RuntimeEnvironment.getApplication()));
        assertSame(Typeface.defaultFromStyle(Typeface.NORMAL), FontManager.getSecondaryTypeface(RuntimeEnvironment.getApplication()));
    }
}
