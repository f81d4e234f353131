package com.drabetro.cloud.utils;

import android.graphics.drawable.GradientDrawable;

/**
 * Recolours a shape background of one view without changing the other views that use the same
 * drawable resource.
 */
public class ShapeColorUtils {

    /**
     * mutate() gives this drawable its own state, so other views using the resource keep their
     * colour.
     */
    public static void setSolidColor(GradientDrawable drawable, int color) {
        ((GradientDrawable) drawable.mutate()).setColor(color);
    }
}
