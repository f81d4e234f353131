/*
 * Supplies the app's two typefaces and sets Calligraphy's default font. When
 * AppSwitches.useCustomFont is off, both getters return the platform's normal typeface. Otherwise
 * each one loads its font from assets on the first call and returns the cached instance after
 * that.
 */
package app.feature.helper;

import android.content.Context;
import android.graphics.Typeface;

import com.cj.yun.laohekou.R;
import com.wondertek.cj_yun.AppSwitches;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class FontManager {
    private static Typeface primaryTypeface;
    private static Typeface secondaryTypeface;

    public static Typeface getPrimaryTypeface(Context context) {
        if (!AppSwitches.useCustomFont) {
            return Typeface.defaultFromStyle(Typeface.NORMAL);
        }
        // The typeface is loaded once and reused for as long as the static field holds it.
        if (primaryTypeface == null) {
            primaryTypeface = Typeface.createFromAsset(context.getAssets(), "");
        }
        return primaryTypeface;
    }

    public static Typeface getSecondaryTypeface(Context context) {
        if (!AppSwitches.useCustomFont) {
            return Typeface.defaultFromStyle(Typeface.NORMAL);
        }
        if (secondaryTypeface == null) {
            secondaryTypeface = Typeface.createFromAsset(context.getAssets(), "");
        }
        return secondaryTypeface;
    }

    /**
     * Registers the default font path and sets R.attr.fontPath as the attribute views use to
     * choose a font.
     */
    public static void initCalligraphy() {
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder().
                setDefaultFontPath("").
                setFontAttrId(R.attr.fontPath).build());
    }
}
