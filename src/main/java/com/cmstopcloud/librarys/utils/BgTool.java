package com.cmstopcloud.librarys.utils;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Shows the app's small icons on text views. The icons are glyph strings (R.string.text_icon_*,
 * txicon_*) drawn as the view's text, in the given colour.
 */
public class BgTool {

    /** The icon in the view's own text colour. */
    public static void setTextColorAndIcon(Context context, TextView view, int iconRes) {
        // Only the text changes; the view's text colour stays as it is.
        view.setText(iconRes);
    }

    /** The icon in a colour value. */
    public static void setTextColorAndIcon(Context context, TextView view, int iconRes, int color) {
        // setText replaces any text the view had with the glyph.
        view.setText(iconRes);
        view.setTextColor(color);
    }

    /** The icon in a colour given as a resource id (colorIsRes) or as a value. */
    public static void setTextColorAndIcon(Context context, TextView view, int iconRes, int color, boolean colorIsRes) {
        // colorIsRes decides whether color is resolved through ContextCompat or used as an ARGB
        // value.
        setTextColorAndIcon(context, view, iconRes, colorIsRes ? ContextCompat.getColor(context, color) : color);
    }

    /** The icon in the colour of a colour resource. */
    public static void setTextBgIcon(Context context, TextView view, int iconRes, int colorRes) {
        // colorRes is always a resource id, so it is always resolved.
        setTextColorAndIcon(context, view, iconRes, colorRes, true);
    }
}
