package com.drabetro.cloud.base;

import android.graphics.drawable.GradientDrawable;

/**
 * Makes the rounded and gradient backgrounds that the screens set in code.
 */
public class ShapeUtils {

    /**
     * A plain rectangle in one colour, all four corners rounded by the same radius in pixels.
     */
    public static GradientDrawable createRectangleGradientDrawable(float radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }

    /** Corners given as 8 radii: x/y pairs for top-left, top-right, bottom-right, bottom-left. */
    public static GradientDrawable createRectangleGradientDrawable(float[] radii, int color) {
        GradientDrawable drawable = new GradientDrawable();
        // setCornerRadii takes at least 8 values, e.g. {8,8,8,8,0,0,0,0} rounds only the top two
        // corners.
        drawable.setCornerRadii(radii);
        drawable.setColor(color);
        return drawable;
    }

    /**
     * The colours run along orientation, the first at its start.
     */
    public static GradientDrawable createRectangleGradientDrawable(float radius, int[] colors, GradientDrawable.Orientation orientation) {
        GradientDrawable drawable = new GradientDrawable(orientation, colors);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * Equal width and height give a circle; the size is the drawable's own size, used where the
     * view sets none.
     */
    public static GradientDrawable createCircleGradientDrawable(int width, int height, int[] colors, GradientDrawable.Orientation orientation) {
        GradientDrawable drawable = new GradientDrawable(orientation, colors);
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setSize(width, height);
        return drawable;
    }

    /**
     * The border, strokeWidth pixels wide, goes round the filled rounded rectangle.
     */
    public static GradientDrawable createRectangleGradientDrawableWithBorder(float radius, int strokeColor, int fillColor, int strokeWidth) {
        GradientDrawable drawable = createRectangleGradientDrawable(radius, fillColor);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }
}
