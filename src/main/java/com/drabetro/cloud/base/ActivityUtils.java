package com.drabetro.cloud.base;

import android.content.Context;

/**
 * Helpers shared by the screens.
 */
public class ActivityUtils {

    /** The theme colour: the last colour of the theme gradient. */
    public static int getThemeColor(Context context) {
        int[] colors = TemplateManager.getGradientThemeColor(context);
        return colors[colors.length - 1];
    }
}
